package com.sydadex.alphaguide.poi

/**
 * Function to collect the hasUserShellRechargeFeature flow
 * into the fragment's hasUserShellRechargeFeature flag
 */
internal suspend fun Poi2Fragment.collectHasUserShellRechargeFeature() {
    // Suspends while the flow stays active; the flag always holds the latest emitted value.
    viewModel.hasUserShellRechargeFeature.collect {
        hasUserShellRechargeFeature = it
    }
}
