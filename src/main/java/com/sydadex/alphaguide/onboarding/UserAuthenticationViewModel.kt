/*
 * Runs the email step of login. setEmail stores the address and builds an authorization-code URL
 * that carries the current code challenge, and that URL is sent once through a buffered channel
 * exposed as url. The login use case's response stream is mapped into UserAuthenticationEvent
 * values held in authenticationCodeState, which starts at Idle. Construction clears any stored
 * code verifier and challenge before the state flow is set up. onLoginSuccess passes a callback
 * code to the use case, and the outcome returns through authenticationCodeState.
 */
package com.sydadex.alphaguide.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.aladinservice.api.backendUrl
import com.sydadex.alphaguide.onboarding.domain.UserLoginUseCase
import com.sydadex.alphaguide.onboarding.domain.contract.CodeVerifierContract
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.net.URLEncoder

class UserAuthenticationViewModel(
    private val codeVerifierContract: CodeVerifierContract,
    private val userLoginUseCase: UserLoginUseCase
) : ViewModel() {

    var email: String = ""
        private set

    /**
     * Buffered channels let send finish without waiting for a collector, and only one collector
     * receives each value, so a URL is consumed once rather than replayed like state.
     */
    private val _url = Channel<String>(Channel.BUFFERED)
    private val _error = Channel<Boolean>(Channel.BUFFERED)

    /**
     * Initialisers run in declaration order, so this clears the verifier and challenge before
     * authenticationCodeState starts collecting.
     */
    init {
        codeVerifierContract.clearCodeVerifier()
        codeVerifierContract.clearCodeChallenge()
    }

    val authenticationCodeState: StateFlow<UserAuthenticationEvent> =
        userLoginUseCase.handleLoginResponse()
            .map { state ->
                when {
                    // Branch order matters: a state that is both loading and authenticated reports
                    // Loading, and authentication wins over a non-null error.
                    state.loading -> {
                        UserAuthenticationEvent.Loading
                    }

                    state.isAuthenticated -> {
                        UserAuthenticationEvent.OnLoginSuccess(state)
                    }

                    // Any state that is neither loading nor authenticated ends as OnLoginFailure,
                    // whether error is set or not.
                    state.error != null -> {
                        UserAuthenticationEvent.OnLoginFailure
                    }

                    else -> {
                        UserAuthenticationEvent.OnLoginFailure
                    }
                }
            }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(50000),
                UserAuthenticationEvent.Idle
            )

    /**
     * Each read wraps the same channel, so two collectors split the values instead of each getting
     * every URL.
     */
    val url get() = _url.receiveAsFlow()
    val error get() = _error.receiveAsFlow()

    fun prepareUAMWebViewURL() {
        // Reserved characters such as '+', '&' or '=' must be encoded for the query string
        val userName = URLEncoder.encode(email, "UTF-8")
        // send suspends, so it needs a coroutine, and the code challenge is read when this
        // coroutine runs.
        viewModelScope.launch {
            val urlString = backendUrl("https://auth.example/auth/realms/internet-mc2b/protocol/openid-connect/auth?email=$userName&login_hint=$userName&prompt=login" +
                "&response_type=code&client_id=YOUR_CLIENT_ID&code_challenge=${codeVerifierContract.getCodeChallenge()}&code_challenge_method=S256&scope=openid%20offline_access" +
                "&redirect_uri=https://app.leasing.example/oidc-signin-callback")
            _url.send(urlString)
        }
    }

    @Deprecated("This method is deprecated. Only used in Debug mode for dev login once backend is fixed should be removed")
    fun onLoginSuccess(code: String) {
        viewModelScope.launch {
            userLoginUseCase.handleSignInCallbackCode(code)
        }
    }

    /**
     * Each call emits a new URL, even when the email has not changed.
     */
    fun setEmail(userEmail: String) {
        email = userEmail
        prepareUAMWebViewURL()
    }
}
