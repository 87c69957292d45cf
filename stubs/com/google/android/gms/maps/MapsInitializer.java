// Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build: the real
// library draws nothing and never calls back without Play services on a device. Only the members the app calls.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {}

    /** Nothing to load here; answers ConnectionResult.SUCCESS (0). */
    public static synchronized int initialize(Context context) { return 0; }
}
