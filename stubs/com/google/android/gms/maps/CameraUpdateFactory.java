// Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build: the real
// library draws nothing and never calls back without Play services on a device. Only the members the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(map -> new CameraPosition(latLng, map.getCameraPosition().zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, zoom));
    }

    /** The highest zoom at which the bounds fit in the map view less the padding on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> map.fit(bounds, map.width(), map.height(), padding));
    }

    /** The same for a map of the given size in pixels. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> map.fit(bounds, width, height, padding));
    }
}
