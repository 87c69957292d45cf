/*
 * Builds the navigation action that leads to the SmartPay screen, with an optional selected
 * station. The companion function wraps the station in NavigateToSmartPayFragmentFromList. Each
 * time the arguments getter is read, it packs the station into a new Bundle under
 * "selectedStation".
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import java.io.Serializable

@StabilityInferred(parameters = 1)
class SmartPayFragmentStationListDirections private constructor() {

    data class NavigateToSmartPayFragmentFromList(

        val selectedStation: SmartPayStationItemData? = null

    ) : NavDirections {

        override val actionId = R.id.navigateToSmartPayFragmentFromList



        @Suppress("CAST_NEVER_SUCCEEDS")

        override val arguments: Bundle

            get() {

                val result = Bundle()

                // A null selectedStation still stores null under the key, so the key is present
                // either way. If the type is neither Parcelable nor Serializable, the Bundle stays
                // empty.
                if (Parcelable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {

                    result.putParcelable("selectedStation", this.selectedStation as? Parcelable)

                } else if (Serializable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {

                    result.putSerializable("selectedStation", this.selectedStation as? Serializable)

                }

                return result

            }

    }



    companion object {

        fun navigateToSmartPayFragmentFromList(

            selectedStation: SmartPayStationItemData? = null

        ): NavDirections = NavigateToSmartPayFragmentFromList(

            selectedStation

        )

    }

}
