/*
 * Turns the device's most recent location into a single readable address string and reports it
 * through AddressLookupCallback. getAddress sets a pending flag and reads the location on the IO
 * dispatcher. It then switches to the main dispatcher to either report an error or start an
 * asynchronous reverse geocode, whose result goes to onAddressesFound. Every outcome ends in
 * finish or error, which notify the callback and clear the flag, so a new lookup is accepted only
 * after the previous one has reported.
 */
package com.sydadex.alphaguide.common

import android.Manifest
import android.app.Activity
import android.location.Address
import androidx.annotation.RequiresPermission
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.util.Pair
import com.sydadex.alphaguide.utils.MapUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class AddressLookup(private val activity: Activity, private val callback: AddressLookupCallback) {
    /**
     * True from start until finish or error; while it is set, further getAddress calls are ignored
     * rather than queued.
     */
    private var pendingAddressLookup = false

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    fun getAddress() {
        if (!pendingAddressLookup) {
            start()
            reverseLookup()
        }
    }

    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    private fun reverseLookup() {
        CoroutineScope(Dispatchers.IO).launch {
            val location = MapUtils.getRecentLocation(activity)
            withContext(Dispatchers.Main) {
                if (location == null) {
                    // Resolves to this class's error member rather than the standard library
                    // function, so it reports through the callback and clears the pending flag
                    // instead of throwing.
                    error("Couldn't get a location, perhaps GPS disabled")
                } else {
                    LocationFragment.lookupAddressFromLatLongAsync(
                        activity,
                        Pair(location.latitude, location.longitude)
                    ) { addresses: List<Address?>? ->
                        onAddressesFound(
                            addresses
                        )
                    }
                }
            }
        }
    }

    private fun onAddressesFound(addresses: List<Address?>?) {
        // A null or empty list is reported as an error so that the pending flag is still cleared.
        if (addresses == null || addresses.size == 0) {
            error("No addresses found")
            return
        }

        // Just grab the most likely
        finish(formatAddress(addresses[0]!!))
    }

    private fun formatAddress(address: Address): String {
        // maxAddressLineIndex is -1 when the address has no lines, which skips the loop and
        // returns an empty string; with index 1 and lines A and B the result is "A, B".
        val numLines = address.maxAddressLineIndex
        var addressStr = ""

        // Join all address lines together
        if (numLines >= 0) {
            for (i in 0..numLines) {
                addressStr += address.getAddressLine(i)
                if (i < numLines) {
                    addressStr += ", "
                }
            }
        }

        return addressStr
    }

    private fun finish(address: String?) {
        callback.onAddressFound(address)
        stop()
    }

    private fun error(errorMessage: String?) {
        callback.onAddressError(errorMessage)
        stop()
    }

    private fun start() {
        pendingAddressLookup = true
    }

    private fun stop() {
        pendingAddressLookup = false
    }

    /**
     * An interface that exposes callbacks for the life cycle of the address
     * lookup process.
     */
    interface AddressLookupCallback {
        fun onAddressError(errorMessage: String?)
        fun onAddressFound(address: String?)
    }
}
