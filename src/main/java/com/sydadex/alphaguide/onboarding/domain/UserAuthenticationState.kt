/*
 * Immutable snapshot of sign-in progress, where each default value means that step has not
 * happened yet.
 */
package com.sydadex.alphaguide.onboarding.domain

data class UserAuthenticationState(
    val isAuthenticated: Boolean = false,
    val isContractConnected: Boolean = false,
    val isConsentGiven: Boolean = false,
    val error: Throwable? = null,
    val loading: Boolean = false,
)
