/*
 * Builds navigation directions to the destination for R.id.navigateToLocationDateFragment,
 * carrying a Poi under the key "poi_key". Callers get an instance from the companion factory, and
 * the Navigation component reads actionId and arguments to perform the move.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.poi.Poi
import java.io.Serializable

class EndOfTermPoiFragmentDirections private constructor() {
    data class NavigateToLocationDateFragment(
        val poiKey: Poi
    ) : NavDirections {
        override val actionId: Int = R.id.navigateToLocationDateFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A new Bundle is built on each read of arguments. Parcelable is checked before
                // Serializable, so a Poi that implements both is stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(Poi::class.java)) {
                    result.putParcelable("poi_key", poiKey as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Poi::class.java)) {
                    result.putSerializable("poi_key", poiKey as Serializable)
                } else {
                    // Thrown when arguments is read, not when the directions object is
                    // constructed.
                    throw UnsupportedOperationException(Poi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        public fun navigateToLocationDateFragment(poiKey: Poi): NavDirections =
                NavigateToLocationDateFragment(poiKey)
    }
}
