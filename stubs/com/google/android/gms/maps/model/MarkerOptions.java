// Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build: the real
// library draws nothing and never calls back without Play services on a device. Only the members the app calls.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float zIndex;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }

    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }

    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }

    /** Markers of the stand-in can't be dragged. */
    public MarkerOptions draggable(boolean draggable) { return this; }

    /** The stand-in shows no info windows. */
    public MarkerOptions title(String title) { return this; }

    public LatLng getPosition() { return position; }
}
