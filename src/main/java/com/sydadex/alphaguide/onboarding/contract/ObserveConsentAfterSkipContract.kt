/*
 * Suspends while it collects the view model's consent-after-skip flow, handing each emitted state
 * to a SkipContractStateCollector.
 */
package com.sydadex.alphaguide.onboarding.contract

internal suspend fun observeConsentAfterSkipContract(
    viewModel: ConnectContractViewModel,
    skipContractAction: (isConsentGiven: Boolean) -> Unit
) {
    viewModel.isConsentGivenAfterSkipContract.collect(
        SkipContractStateCollector(skipContractAction)
    )
}
