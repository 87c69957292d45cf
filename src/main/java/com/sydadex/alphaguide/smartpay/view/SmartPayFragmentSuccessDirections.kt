/*
 * Builds the navigation action from the success screen back to the SmartPay screen, optionally
 * carrying a selected station. The companion factory wraps the nullable station in the directions
 * class. Its arguments getter writes the station into a fresh bundle under the key
 * "selectedStation" on every read.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import java.io.Serializable

@StabilityInferred(parameters = 1)
class SmartPayFragmentSuccessDirections private constructor() {
    data class NavigateToSmartPayFragmentFromSuccess(
        val selectedStation: SmartPayStationItemData? = null
    ) : NavDirections {
        override val actionId: Int = R.id.navigateToSmartPayFragmentFromSuccess

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs in order: Parcelable first, then Serializable. If the station
                // type is neither, the bundle is returned empty and the station is not passed.
                if (Parcelable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {
                    // A null station is still written under the key, so the receiving screen reads
                    // null rather than a missing entry.
                    result.putParcelable("selectedStation", this.selectedStation as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {
                    result.putSerializable("selectedStation", this.selectedStation as Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * The default of null lets callers navigate without choosing a station.
         */
        fun navigateToSmartPayFragmentFromSuccess(selectedStation: SmartPayStationItemData? = null):
            NavDirections =
            NavigateToSmartPayFragmentFromSuccess(
                selectedStation
            )
    }
}
