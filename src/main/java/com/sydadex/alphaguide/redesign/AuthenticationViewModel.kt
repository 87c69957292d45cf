/*
 * Maps the contract's authentication flow to a StateFlow of UI status and logs each emitted value.
 */
package com.sydadex.alphaguide.redesign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.core.domain.AuthenticationContract
import com.sydadex.alphaguide.utils.logInfo
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AuthenticationViewModel(
    authenticationContract: AuthenticationContract
) : ViewModel() {
    /**
     * Eager sharing starts collecting as soon as the ViewModel is created, so the value stays
     * INITIALIZING only until the first emission. Inside the map lambda, this refers to the
     * ViewModel, because the lambda has no receiver.
     */
    val userStatus: StateFlow<UserAuthenticationStatus> = authenticationContract.isAuthenticated.map { isAuthenticated ->
        if (isAuthenticated) {
            logInfo(this, "User is authenticated")
            UserAuthenticationStatus.AUTHENTICATED
        } else {
            logInfo(this, "User is not authenticated")
            UserAuthenticationStatus.NOT_AUTHENTICATED
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UserAuthenticationStatus.INITIALIZING)
}
