/*
 * Asks the view model for the native ad id under the deprecated-market-notice key and discards the
 * result.
 */
package com.sydadex.alphaguide.redesign.features.compose

import com.sydadex.alphaguide.redesign.features.FeaturesViewModel

suspend fun trackDeprecatedMarketNotice(
    viewModel: FeaturesViewModel
) {
    viewModel.getEmmaNativeAdId(
        "deprecated-market-notice"
    )
}
