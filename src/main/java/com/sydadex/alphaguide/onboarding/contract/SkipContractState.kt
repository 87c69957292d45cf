/*
 * Either skips the consent check or carries the consent flag to check.
 */
package com.sydadex.alphaguide.onboarding.contract

sealed class SkipContractState {

    data object SkipConsentCheck : SkipContractState()
    data class CheckConsent(val isConsentGiven: Boolean) : SkipContractState()

}
