// Stand-in for Google Play services location (com.google.android.gms.location), written for this build: the
// real fused provider needs Play services on a device. Only the members the app calls.
// The device stands still at one place: the system property "alphaguide.location" ("lat,lng", which a test
// may set), else Munich's centre (the seed data's market, de). As on a device, a location is handed out only
// with the ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION permission; without it the tasks fail with a
// SecurityException and updates don't start. An update request gets the place once, on the given looper,
// unless it was removed before.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FusedLocationProviderClient {
    private static final Set<LocationCallback> REGISTERED = ConcurrentHashMap.newKeySet();
    private final Context context;

    FusedLocationProviderClient(Context context) { this.context = context; }

    private boolean permitted() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static Location here() {
        String[] latLng = System.getProperty("alphaguide.location", "48.1374,11.5755").split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private static <T> Task<T> refused() { return Tasks.forException(new SecurityException("no location permission")); }

    public Task<Location> getLastLocation() { return permitted() ? Tasks.forResult(here()) : refused(); }

    public Task<Location> getCurrentLocation(int priority, CancellationToken token) { return getLastLocation(); }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (!permitted()) return refused();
        REGISTERED.add(callback);
        new Handler(looper).post(() -> {
            if (!REGISTERED.contains(callback)) return;
            callback.onLocationAvailability(new LocationAvailability(true));
            callback.onLocationResult(LocationResult.create(Collections.singletonList(here())));
        });
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        REGISTERED.remove(callback);
        return Tasks.forResult(null);
    }
}
