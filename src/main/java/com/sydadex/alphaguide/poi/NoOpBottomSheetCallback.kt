package com.sydadex.alphaguide.poi

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet callback that ignores state and slide changes
 */
class NoOpBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Both callbacks are empty, so registering this callback adds no reaction to sheet changes.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        /* no op */
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        /* no op */
    }
}
