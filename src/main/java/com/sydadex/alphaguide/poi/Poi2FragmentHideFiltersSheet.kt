/*
 * Hides the filter bottom sheet after the given delay in milliseconds, then makes the floating
 * action button visible on the main dispatcher.
 */
package com.sydadex.alphaguide.poi

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 *  Function to hide the bottom filter UI
 */
internal suspend fun Poi2Fragment.hideFiltersSheet(delayed: Long) {
    // A delay of zero or less returns at once without waiting.
    delay(delayed)

    val bottomSheetBehavior = BottomSheetBehavior.from(binding.poiFilterBottomsheet)
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

    withContext(Dispatchers.Main) {
        binding.poiFab.visibility = View.VISIBLE
    }
}
