// Stand-in for Google Play services location (com.google.android.gms.location), written for this build: the
// real fused provider needs Play services on a device. Only the members the app calls.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) { this.locations = locations; }

    public static LocationResult create(List<Location> locations) { return new LocationResult(locations); }

    public List<Location> getLocations() { return locations; }

    public Location getLastLocation() { return locations.isEmpty() ? null : locations.get(locations.size() - 1); }

    @Override public String toString() { return "LocationResult" + locations; }
}
