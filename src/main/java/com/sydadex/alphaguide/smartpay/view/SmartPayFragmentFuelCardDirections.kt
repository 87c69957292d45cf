/*
 * Builds the navigation action from the fuel card screen to the smart pay screen, putting an
 * optional selected station into the argument bundle under "selectedStation"; callers get
 * instances only through the companion factory.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import java.io.Serializable

class SmartPayFragmentFuelCardDirections private constructor() {
  data class NavigateToSmartPayFragment(
    val selectedStation: SmartPayStationItemData? = null
  ) : NavDirections {
    override val actionId: Int = R.id.navigateToSmartPayFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The station type is checked for Parcelable first, then Serializable; if it is neither,
        // the bundle is returned empty.
        if (Parcelable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {
          // A null station is still written, as a null entry under the key.
          result.putParcelable("selectedStation", this.selectedStation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SmartPayStationItemData::class.java)) {
          result.putSerializable("selectedStation", this.selectedStation as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun navigateToSmartPayFragment(selectedStation: SmartPayStationItemData? = null): NavDirections
        = NavigateToSmartPayFragment(selectedStation)
  }
}
