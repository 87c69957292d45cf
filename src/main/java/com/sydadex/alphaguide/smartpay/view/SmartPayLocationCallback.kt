/*
 * Each location update makes the fragment build its station item. The LocationResult itself is not
 * read here.
 */
package com.sydadex.alphaguide.smartpay.view

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class SmartPayLocationCallback(private val fragment: SmartPayFragment) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        fragment.createStationItemWithLocation()
    }
}
