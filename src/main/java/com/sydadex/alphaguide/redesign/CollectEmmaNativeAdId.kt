/*
 * Suspends while collecting the view model's native ad ID flow into EmmaNativeAdIdCollector.
 */
package com.sydadex.alphaguide.redesign

suspend fun Main2Activity.collectEmmaNativeAdId() {
    viewModel.emmaNativeAdId.collect(EmmaNativeAdIdCollector(this@collectEmmaNativeAdId))
}
