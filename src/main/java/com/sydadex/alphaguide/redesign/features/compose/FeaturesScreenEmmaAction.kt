package com.sydadex.alphaguide.redesign.features.compose

import com.sydadex.alphaguide.redesign.features.FeaturesViewModel

/**
 * One-time EMMA action of the features screen, run once the user is authenticated: requests the
 * "deprecated-market-notice" native ad.
 */
class FeaturesScreenEmmaAction(
    private val viewModel: FeaturesViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        trackDeprecatedMarketNotice(viewModel)
    }
}
