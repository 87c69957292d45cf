/*
 * Logs the user out by resetting local login state, tokens, the home cache and the code verifier
 * and challenge, while the server logout and the car-delivery data wipe run as background
 * coroutines. onUserLogOut calls logoutCall first, so the ID token is read before clearToken runs.
 */
package com.sydadex.alphaguide.onboarding.domain.contract

import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.core.domain.AuthenticationContract
import com.sydadex.alphaguide.onboarding.data.UserAuthenticationContract
import com.sydadex.alphaguide.redesign.features.data.cardelivery.CarDeliveryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class UserLogoutUseCase(
    val authenticationContract: AuthenticationContract,
    val tokenContract: AuthenticationTokenContract,
    val userAuthenticationContract: UserAuthenticationContract,
    private val homeContract: HomeContract,
    val codeVerifierContract: CodeVerifierContract,
    private val carDeliveryRepository: CarDeliveryRepository
) {
    /**
     * No dispatcher is given, so launched work runs on Dispatchers.Default, and nothing here
     * cancels this scope.
     */
    private val scope = CoroutineScope(EmptyCoroutineContext)
    fun onUserLogOut() {
        logoutCall()
        authenticationContract.setUserLoggedOut()
        tokenContract.clearToken()
        homeContract.clearCache()
        codeVerifierContract.apply {
            clearCodeVerifier()
            clearCodeChallenge()
        }
        scope.launch { carDeliveryRepository.clearAllStoredData() }
    }

    fun logoutCall() {
        val idTokenHint = tokenContract.idToken
        // With no ID token there is nothing to send as a hint, so the server logout is skipped.
        if (idTokenHint.isEmpty()) return
        scope.launch {
            userAuthenticationContract.logout(idTokenHint)
        }
    }
}
