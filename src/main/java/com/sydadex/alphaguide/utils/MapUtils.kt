/*
 * Wraps the fused location provider and map intents used by the app. It opens an external map view
 * for a coordinate, starts and stops continuous updates on a callback the caller owns, and
 * resolves one recent location. The recent-location path first tries the cached last location,
 * then a one-time current-location query, then a single-update subscription, and returns the first
 * result that passes its checks. Callback-style callers reach this suspend chain through a
 * coroutine launched on a scope, which is mapScope on IO by default, and get the result on the
 * main dispatcher. Continuous updates end only when the same callback object is passed to
 * stopLocationUpdates.
 */
package com.sydadex.alphaguide.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.SystemClock
import android.widget.Toast
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.sydadex.alphaguide.R
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class MapUtils {

    companion object {

        const val USE_KM_THRESHOLD = 1000

        /**
         * Default scope for the callback-style getRecentLocation overloads; every such caller
         * shares it and nothing here cancels it, so launched work can outlive the screen that
         * started it.
         */
        @JvmField
        val mapScope = CoroutineScope(Dispatchers.IO)

        @JvmStatic
        fun directions(context: Context, destLat: Double, destLon: Double): Unit {
            // Formats the string resource with the latitude and then the longitude in
            // Double.toString form, so 48.1 becomes "48.1", and parses the result as a Uri.
            val dirURI =
                context.getString(
                    R.string.google_directions_dest,
                    destLat.toString(),
                    destLon.toString(),
                ).toUri()
            val intent = Intent(
                Intent.ACTION_VIEW,
                dirURI
            )
            context.startActivity(intent)
        }

        /**
         * Differs from directions only in the string resource used to build the Uri.
         */
        fun openMaps(context: Context, destLat: Double, destLon: Double): Unit {
            val dirURI =
                context.getString(
                    R.string.google_open_dest,
                    destLat.toString(),
                    destLon.toString(),
                ).toUri()
            val intent = Intent(
                Intent.ACTION_VIEW,
                dirURI
            )
            context.startActivity(intent)
        }

        @JvmStatic
        fun startLocationUpdates(
            context: Context,
            googleMap: GoogleMap?,
            locationListener: LocationCallback
        ) {
            // Only the fine permission is checked; without it the call returns quietly and starts
            // neither the updates nor the map's location layer.
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.ACCESS_FINE_LOCATION"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Updates arrive on the main looper at the 1000 ms interval set in
                // createLocationRequest.
                LocationServices.getFusedLocationProviderClient(context)
                    .requestLocationUpdates(
                        createLocationRequest(),
                        locationListener,
                        context.mainLooper
                    )
                // A null map is allowed: the updates still start and only the location layer is
                // skipped.
                googleMap?.setMyLocationEnabled(true)
            }
        }

        /**
         * High-accuracy request with a 100 ms interval that ends after one update; a fix up to one
         * second old may be delivered at once, and otherwise delivery waits for an accurate fix.
         */
        fun createSingleshotLocationRequest(): LocationRequest =
            LocationRequest.Builder(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                100
            )
                .setMaxUpdates(1)
                .setMaxUpdateAgeMillis(1000)
                .setWaitForAccurateLocation(true)
                .build()

        /**
         * Continuous high-accuracy request at a 1000 ms interval with no update limit, used by
         * startLocationUpdates.
         */
        fun createLocationRequest(): LocationRequest =
            LocationRequest.Builder(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                1000,
            ).build()

        @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.ACCESS_FINE_LOCATION"])
        suspend fun requestSingleLocationUpdate(context: Context): Location? =
            suspendCancellableCoroutine { continuation ->
                val client = LocationServices.getFusedLocationProviderClient(context)
                // The callback removes itself before resuming, so a later result cannot resume the
                // same continuation a second time; the resumed lastLocation can be null.
                val callback = object : LocationCallback() {
                    override fun onLocationResult(locationresult: LocationResult) {
                        logInfo(this, "onLocationResult", locationresult.toString())
                        client.removeLocationUpdates(this)
                        continuation.resume(locationresult.lastLocation)

                    }

                    // Availability changes are only logged; if no result ever arrives, the
                    // coroutine stays suspended until it is cancelled.
                    override fun onLocationAvailability(availability: LocationAvailability) {
                        logInfo(this, "onLocationAvailability", availability.toString())
                    }

                }
                // Cancelling the waiting coroutine also unregisters the callback from the
                // provider.
                continuation.invokeOnCancellation { client.removeLocationUpdates(callback) }
                client.requestLocationUpdates(
                    createSingleshotLocationRequest(),
                    callback,
                    context.mainLooper
                )
            }

        @JvmStatic
        fun stopLocationUpdates(
            context: Context,
            locationListener: LocationCallback
        ): Task<Void> {
            // Returns the removal task so the caller can observe it; the listener must be the same
            // instance given to startLocationUpdates.
            return LocationServices.getFusedLocationProviderClient(context)
                .removeLocationUpdates(locationListener)
        }

        /**
         * Returns null without asking the provider when fine permission is missing; coarse
         * permission alone does not pass this check.
         */
        suspend fun getCurrentExactLocation(context: Context): Location? {
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.ACCESS_FINE_LOCATION"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
            val cSource = CancellationTokenSource()
            return LocationServices.getFusedLocationProviderClient(context)
                .getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, cSource.token )
                .await()

        }

        /**
         * Either fine or coarse permission passes this check; the result is null when both are
         * missing or when the provider has no cached fix.
         */
        suspend fun getLastKnownLocation(context: Context): Location? {
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.ACCESS_FINE_LOCATION"
                ) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
            return LocationServices.getFusedLocationProviderClient(context)
                .lastLocation.await()
        }

        /**
         * The callback overloads use a 60 s age limit, a 300 m accuracy limit and, unless a scope
         * is given, the shared mapScope.
         */
        @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.ACCESS_FINE_LOCATION"])
        fun getRecentLocation(
            context: Context,
            callback: (Location?) -> Unit
        ) = getRecentLocation(
            context,
            60L,
            300,
            mapScope,
            callback
        )


        @SuppressLint("MissingPermission")
        fun getRecentLocation(
            context: Context,
            scope: CoroutineScope,
            callback: (Location?) -> Unit
        ) = getRecentLocation(context, 60L, 300, scope, callback)

        /**
         * Age comes from the fix's elapsed-realtime timestamp and is truncated to whole seconds: a
         * fix taken 60.9 s ago gives 60 and passes a 60 s limit, while one taken 61.2 s ago gives
         * 61 and fails.
         */
        fun Location.ageSeconds() = TimeUnit.SECONDS.convert(
            SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos,
            TimeUnit.NANOSECONDS
        )

        @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.ACCESS_FINE_LOCATION"])
        suspend fun getRecentLocation(
            context: Context,
            maxAgeSecs: Long = 60L,
            maxDistanceMeters: Int = 300,
        ): Location? {
            var gotLocation = MapUtils.getLastKnownLocation(context)
            logInfo(this, "requesting recent location of max age ", maxAgeSecs)
            logInfo(
                this,
                "last known location has age ",
                gotLocation?.ageSeconds(),
                gotLocation?.latitude,
                gotLocation?.longitude
            )
            // Only this cached tier checks accuracy, and a value equal to the limit passes. With
            // the defaults, a fix that is 45 s old with 120 m accuracy is returned; one that is 45
            // s old with 450 m, or 90 s old, falls through to a fresh query.
            if (gotLocation != null && gotLocation.ageSeconds() <= maxAgeSecs
                && !(gotLocation.accuracy > maxDistanceMeters)
            ) {
                //use this location
                return gotLocation
            } else {
                //try to get a new location
                gotLocation = MapUtils.getCurrentExactLocation(context)
                logInfo(
                    this,
                    "gotCurrentLocation of age ",
                    gotLocation?.ageSeconds(),
                    gotLocation?.latitude,
                    gotLocation?.longitude
                )
                // The current-location result is accepted on age alone, whatever its accuracy.
                if (gotLocation != null && gotLocation.ageSeconds() <= maxAgeSecs) {
                    return gotLocation
                } else {
                    logInfo(this, "requesting actual location update ")
                    // Last resort: waits for one update and returns it with no age or accuracy
                    // check.
                    gotLocation = MapUtils.requestSingleLocationUpdate(context)
                    logInfo(
                        this,
                        "got Location of age ",
                        gotLocation?.ageSeconds(),
                        gotLocation?.latitude,
                        gotLocation?.longitude
                    )
                    // Got last known location. In some rare situations this can be null.
                    return gotLocation
                }
            }

        }

        @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.ACCESS_FINE_LOCATION"])
        fun getRecentLocation(
            context: Context,
            maxAgeSecs: Long = 60L,
            maxDistanceMeters: Int = 300,
            scope: CoroutineScope = mapScope,
            callback: (Location?) -> Unit
        ) {
            // Runs the suspend chain on the given scope and switches to Main only to deliver the
            // result, so the callback can touch views; it receives null when no tier produced a
            // location.
            scope.launch {
                val location =
                    getRecentLocation(context, maxAgeSecs, maxDistanceMeters)
                withContext(Dispatchers.Main) {
                    callback(location)
                }
            }
        }

        @JvmStatic
        fun showGpsPermissionError(activity: Activity) {
            Toast.makeText(
                activity,
                activity.getString(R.string.permissions_gps_denied_description),
                Toast.LENGTH_LONG
            ).show()
        }

        /**
         * Checks the fine permission only; the activity must not be null, because the !! operator
         * throws on null.
         */
        fun hasGpsPermission(activity: Activity?) =
            ContextCompat.checkSelfPermission(
                activity!!,
                "android.permission.ACCESS_FINE_LOCATION"
            ) == PackageManager.PERMISSION_GRANTED
    }

}
