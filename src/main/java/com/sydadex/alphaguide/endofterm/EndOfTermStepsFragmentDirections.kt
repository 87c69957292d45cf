/*
 * Builds two navigation actions. Each one pairs a resource action id with the argument Bundle that
 * the navigation library hands to the destination. Callers obtain the actions through the
 * companion factories, and the private constructor keeps the outer class from being instantiated.
 */
package com.sydadex.alphaguide.endofterm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import java.io.Serializable

class EndOfTermStepsFragmentDirections private constructor() {
    data class StartEndOfTermStepFragment(
        val endOfTermStepViewData: EndOfTermStepViewData? = null
    ) : NavDirections {
        override val actionId: Int = R.id.startEndOfTermStepFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Writes under the key that EndOfTermStepsFragmentArgs reads and uses the same
                // type-based branch, so a null value still produces a key that holds null.
                if (Parcelable::class.java.isAssignableFrom(EndOfTermStepViewData::class.java)) {
                    result.putParcelable("endOfTermStepViewData", this.endOfTermStepViewData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(EndOfTermStepViewData::class.java)) {
                    result.putSerializable("endOfTermStepViewData", this.endOfTermStepViewData as Serializable?)
                }
                return result
            }
    }

    /**
     * When the caller supplies no category, the argument is "car_return".
     */
    data class NavigateToPoiFragment(
        val selectedCategory: String = "car_return"
    ) : NavDirections {
        override val actionId: Int = R.id.navigateToPoiFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("selectedCategory", this.selectedCategory)
                return result
            }
    }

    companion object {
        fun startEndOfTermStepFragment(endOfTermStepViewData: EndOfTermStepViewData? = null):
                NavDirections = StartEndOfTermStepFragment(endOfTermStepViewData)

        /**
         * The return type is NavDirections, so callers see only actionId and arguments, not the
         * concrete data class.
         */
        fun navigateToPoiFragment(selectedCategory: String = "car_return"): NavDirections =
                NavigateToPoiFragment(selectedCategory)
    }
}
