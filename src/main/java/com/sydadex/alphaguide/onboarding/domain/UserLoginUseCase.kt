/*
 * Finishes a sign-in from a callback URL by pulling out the authorization code and exchanging it,
 * together with a code verifier, for an access token. It then loads the alphabet data and the home
 * data. Progress goes out on one shared flow as new UserAuthenticationState values: loading first,
 * then either an error state or the authenticated state built from the home response. A collector
 * must subscribe through handleLoginResponse before handleSignInCallbackCode runs, or it misses
 * states.
 */
package com.sydadex.alphaguide.onboarding.domain

import android.util.Log
import com.sydadex.alphaguide.data.MyAlphabetContract
import com.sydadex.alphaguide.onboarding.data.UserAuthenticationContract
import com.sydadex.alphaguide.onboarding.data.api.ApiHomeResponse
import com.sydadex.alphaguide.onboarding.domain.contract.CodeVerifierContract
import com.sydadex.alphaguide.onboarding.domain.contract.HomeContract
import com.sydadex.alphaguide.repository.user.MarketRepositoryContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class UserLoginUseCase(
    private val myAlphabetContract: MyAlphabetContract,
    private val authenticationContract: UserAuthenticationContract,
    private val codeVerifierContract: CodeVerifierContract,
    private val marketRepositoryContract: MarketRepositoryContract,
    private val homeContract: HomeContract
) {

    /**
     * Created with default settings, so it has no replay and no buffer, and an emit with no active
     * collector is dropped rather than stored.
     */
    private val userAuthenticationState = MutableSharedFlow<UserAuthenticationState>()
    fun handleLoginResponse(): Flow<UserAuthenticationState> = userAuthenticationState

    suspend fun handleSignInCallbackCode(callBackUrl: String) {
        userAuthenticationState.emit(UserAuthenticationState(loading = true))
        // Takes the text between "code=" and the next "&", so "...callback?code=abc&state=x" gives
        // "abc"; if "code=" is absent, the URL up to the first "&" is used.
        val code = callBackUrl.substringAfter("code=").substringBefore("&")
        val verifierCodeChallengeResponse =
            codeVerifierContract.getCodeVerifier()

        val value = authenticationContract.getAccessToken(
            code = code,
            codeVerifier = verifierCodeChallengeResponse,
            redirectUri = "https://app.leasing.example/oidc-signin-callback"
        )

        // A failure resets to the default state with the error, so collectors see loading turned
        // off and the error.
        if (value.isFailure) {
            userAuthenticationState.emit(UserAuthenticationState(error = value.left()))
            Log.i(
                "UserLoginUseCase",
                "User Login failed with: ${value.left()}"
            )
        } else {
            // load my alphabet
            fetchMyAlphabet()
            // get landing page
            fetchHome()
        }
    }

    /**
     * A failure here is only logged and does not stop the caller from going on to fetchHome, and a
     * null result is skipped.
     */
    private suspend fun fetchMyAlphabet() {
        userAuthenticationState.emit(UserAuthenticationState(loading = true))
        myAlphabetContract.fetchMyAlphabet()?.fold({
            Log.i(
                "UserLoginUseCase",
                "fetch my alphabet failed with: ${it}"
            )
        }) { }
    }

    private suspend fun fetchHome() {
        userAuthenticationState.emit(UserAuthenticationState(loading = true))
        val value = homeContract.getHome(false)
        if (value.isFailure) {
            Log.i(
                "UserLoginUseCase",
                "fetch my home failed with: ${value.left()}"
            )
            userAuthenticationState.emit(UserAuthenticationState(error = value.left()))
        } else {
            // If the success carries no data, no further state is emitted.
            value.right()?.let { data ->
                handleHomeResponse(data)
            }
        }
    }

    private suspend fun handleHomeResponse(homeResponse: ApiHomeResponse) {
        // A contract counts as connected whenever the response names a selected one.
        val contractConnected = homeResponse.selectedContract != null
        val isConsentGiven = homeResponse.consentGiven
        val authenticationState = UserAuthenticationState(
            isAuthenticated = true,
            isContractConnected = contractConnected,
            isConsentGiven = isConsentGiven
        )
        // The market is stored before the authenticated state goes out, so collectors that react
        // to that state can read the new market.
        marketRepositoryContract.setSelectedMarket(homeResponse.market)
        userAuthenticationState.emit(authenticationState)
    }
}
