/*
 * Turns each SkipContractState into a consent flag for the skip callback. CheckConsent passes its
 * own isConsentGiven, and SkipConsentCheck always passes true.
 */
package com.sydadex.alphaguide.onboarding.contract

import kotlinx.coroutines.flow.FlowCollector

internal class SkipContractStateCollector(
    private val skipContractAction: (isConsentGiven: Boolean) -> Unit
): FlowCollector<SkipContractState> {
    override suspend fun emit(value: SkipContractState) {
        when (value) {
            is SkipContractState.CheckConsent -> skipContractAction(value.isConsentGiven)
            SkipContractState.SkipConsentCheck -> skipContractAction(true)
        }
    }
}
