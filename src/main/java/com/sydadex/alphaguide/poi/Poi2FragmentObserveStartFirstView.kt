package com.sydadex.alphaguide.poi

import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.utils.observeOnce

/**
 * Observes the view model's event data once to track the start first view event
 */
internal fun Poi2Fragment.observeStartFirstView() {
    viewModel.eventData.observeOnce(viewLifecycleOwner) {
        trackStartFirstView(it)
    }
}

/**
 * Function to track start first view event
 */
private fun trackStartFirstView(pair: Pair<List<PoiCategory>?, List<PoiCategory?>?>) {
    // filter joins every first-list title with commas, e.g. titles A and B give "A,B";
    // category takes only the first entry of the second list. A null list or null entry yields an
    // empty string.
    AnalyticsModule.analyticsDelegate.trackEvent(
        event = AnalyticsKeys.Map.Screen.startFirstView(
            filter = pair.first?.joinToString(separator = ",") { it.title }
                .orEmpty(),
            category = pair.second?.let { list ->
                list.first()?.title
            }.orEmpty()
        )
    )
}
