package com.sydadex.alphaguide.poi;

/**
 * A map coordinate in degrees.
 */
public class Position {

    public final double lat;
    public final double lng;

    public Position(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
