// Stand-in for Google Play services maps (com.google.android.gms.maps), written for this build: the real
// library draws nothing and never calls back without Play services on a device. Only the members the app calls.
// A marker the map holds and draws; changes redraw the map (onChange), remove() takes it off.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private LatLng position;
    private BitmapDescriptor icon;
    private float zIndex;
    private final Consumer<Marker> onChange;
    private final Consumer<Marker> onRemove;

    public Marker(MarkerOptions options, Consumer<Marker> onChange, Consumer<Marker> onRemove) {
        position = options.position;
        icon = options.icon;
        zIndex = options.zIndex;
        this.onChange = onChange;
        this.onRemove = onRemove;
    }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; onChange.accept(this); }

    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; onChange.accept(this); }

    public float getZIndex() { return zIndex; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; onChange.accept(this); }

    public void remove() { onRemove.accept(this); }
}
