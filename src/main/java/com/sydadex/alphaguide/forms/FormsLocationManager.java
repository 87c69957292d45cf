/*
 * Contract for turning form location inputs into names or coordinates and for handling fine
 * location permission; results arrive through callbacks, and permission results are matched by a
 * shared request code.
 */
package com.sydadex.alphaguide.forms;

import com.sydadex.alphaguide.common.Action1;
import com.google.android.gms.maps.model.LatLng;

public interface FormsLocationManager {

    /**
     * Request code passed to the permission request; the permission result handler must compare
     * against this same value.
     */
    int REQUEST_PERMISSION_GPS = 101;

    void getName(Object inputObject, Action1<String> action);
    void getName(LatLng latLng, Action1<String> action);

    void getLatLng(Object inputObject, Action1<LatLng> action);

    boolean hasGpsPermission();

    void requestGpsPermission();
}
