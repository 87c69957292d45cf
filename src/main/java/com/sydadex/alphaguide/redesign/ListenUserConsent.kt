/*
 * Suspends while feeding the view model's consent state into ConsentStateCollector.
 */
package com.sydadex.alphaguide.redesign

suspend fun Main2Activity.listenUserConsent() {
    viewModel.isConsentGivenState().collect(ConsentStateCollector(this@listenUserConsent))
}
