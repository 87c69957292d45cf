// Stand-in for Google Play services location (com.google.android.gms.location), written for this build: the
// real fused provider needs Play services on a device. Only the members the app calls.
// What a caller asks of the provider. The stand-in's device stands still, so it answers every request once.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = Priority.PRIORITY_HIGH_ACCURACY;

    private LocationRequest() {}

    public static final class Builder {
        public Builder(int priority, long intervalMillis) {}

        public Builder setMaxUpdates(int maxUpdates) { return this; }

        public Builder setMaxUpdateAgeMillis(long maxUpdateAgeMillis) { return this; }

        public Builder setWaitForAccurateLocation(boolean waitForAccurateLocation) { return this; }

        public LocationRequest build() { return new LocationRequest(); }
    }
}
