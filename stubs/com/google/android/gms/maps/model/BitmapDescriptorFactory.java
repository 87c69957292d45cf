// Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build: the real
// library draws nothing and never calls back without Play services on a device. Only the members the app calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromBitmap(Bitmap image) { return new BitmapDescriptor(image, 0); }

    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(null, resourceId); }
}
