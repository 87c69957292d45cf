// Stand-in for Google Play services location (com.google.android.gms.location), written for this build: the
// real fused provider needs Play services on a device. Only the members the app calls.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {}

    public void onLocationAvailability(LocationAvailability availability) {}
}
