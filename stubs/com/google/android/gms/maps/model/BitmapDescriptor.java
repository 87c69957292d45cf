// Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build: the real
// library draws nothing and never calls back without Play services on a device. Only the members the app calls.
// A marker image: a bitmap, or a drawable resource that the map view loads when it draws.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() { return bitmap; }

    public int getResourceId() { return resourceId; }
}
