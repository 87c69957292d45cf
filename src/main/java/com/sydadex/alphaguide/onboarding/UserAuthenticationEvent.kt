/*
 * Models the stages of a login attempt as a closed set: idle, loading, success carrying the
 * resulting authentication state, and failure.
 */
package com.sydadex.alphaguide.onboarding

import com.sydadex.alphaguide.onboarding.domain.UserAuthenticationState

sealed class UserAuthenticationEvent {
    data object Idle: UserAuthenticationEvent()
    data object Loading : UserAuthenticationEvent()
    data class OnLoginSuccess(val userAuthenticationState: UserAuthenticationState) : UserAuthenticationEvent()
    data object OnLoginFailure : UserAuthenticationEvent()
}
