// Stand-in for Google Play services location (com.google.android.gms.location), written for this build: the
// real fused provider needs Play services on a device. Only the members the app calls.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
