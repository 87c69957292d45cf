/*
 * Abstracts the screen actions that end-of-term code needs, such as toolbar, progress, errors,
 * navigation and closing, from the view that implements them.
 */
package com.sydadex.alphaguide.endofterm

import com.sydadex.alphaguide.poi.Poi

interface EndOfTermInteractor {
    fun showToolbar()

    fun hideToolbar()

    fun updateProgress(progress: Int)

    fun showEndBookingErrorSnackbar(errorMessage: String)

    fun navigateToPoiDetailsFragment(selectedPoi: Poi)

    fun finishActivity()
}
