/*
 * Builds the navigation action that carries a Poi to the date screen. The companion factory wraps
 * the Poi in a NavDirections object whose arguments bundle stores it under one key.
 */
package com.sydadex.alphaguide.poi

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import java.io.Serializable

class PoiDetailsFragmentDirections private constructor() {
  data class NavigateToDateFragment(
    val poiKey: Poi
  ) : NavDirections {
    override val actionId: Int = R.id.navigateToDateFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
      val result = Bundle()
      // The check looks at the Poi class, not the instance. Parcelable wins first, then
      // Serializable, and a Poi type that implements neither makes building the arguments throw.
      if (Parcelable::class.java.isAssignableFrom(Poi::class.java)) {
        result.putParcelable("poi_key", this.poiKey as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Poi::class.java)) {
        result.putSerializable("poi_key", this.poiKey as Serializable)
      } else {
        throw UnsupportedOperationException(Poi::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
      }
  }

  companion object {
    fun navigateToDateFragment(poiKey: Poi): NavDirections = NavigateToDateFragment(poiKey)
  }
}
