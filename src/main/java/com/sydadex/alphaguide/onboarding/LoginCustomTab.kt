/*
 * Wraps a screen's content in a full-size box that reacts to a user authentication view model.
 * URLs the view model emits open in a browser Custom Tab, and error flags it emits raise a
 * dismissible dialog. Its authentication state either shows a loading overlay or completes the
 * login. Both flows are collected only while the lifecycle owner is at least STARTED, and
 * collection restarts each time it returns there. The content is drawn first, so the dialog and
 * spinner are layered over it.
 */
package com.sydadex.alphaguide.onboarding

import android.content.ActivityNotFoundException
import android.net.Uri
import android.util.Patterns
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlertDialogButton
import com.sydadex.alphaguide.core.common.AlphabetAlertDialog
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.redesign.composeviews.AlphabetLoadingSpinner
import com.sydadex.alphaguide.utils.SettingsUtils

/**
 * Calls onLoginSuccess with isContractConnected first and isConsentGiven second, and only once a
 * success event reports the user as authenticated.
 */
@Composable
fun LoginCustomTab(
    authenticationViewModel: UserAuthenticationViewModel,
    onLoginSuccess: (Boolean, Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        content()

        val pinncode = remember { mutableStateOf("") }
        // Controls the error dialog: the error flow sets it, and either dismissing the dialog or
        // pressing its close button clears it.
        val error = remember { mutableStateOf(false) }

        val context = LocalContext.current
        val lifeCycleOwner = LocalLifecycleOwner.current

        val state = authenticationViewModel.authenticationCodeState.collectAsStateWithLifecycle()
        // Resolved during composition because stringResource is composable and cannot be called
        // from the collecting coroutine below.
        val browserNotFoundErrorMessage = stringResource(id = R.string.onboarding_error_toast_nobrowserappfound)

        // Keyed on the flow object, so collection restarts only when the view model exposes a
        // different flow instance.
        LaunchedEffect(authenticationViewModel.url) {
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                authenticationViewModel.url.collect {
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    try {
                        // Only strings matching Patterns.WEB_URL are launched. Anything else, such
                        // as an empty string, shows the same toast as a device with no app that
                        // can open the link.
                        if(Patterns.WEB_URL.matcher(it).matches()) {
                            customTabsIntent.launchUrl(context, Uri.parse(it))
                        } else {
                            Toast.makeText(context, browserNotFoundErrorMessage, Toast.LENGTH_SHORT).show()
                        }
                    } catch (ex: ActivityNotFoundException) {
                        Toast.makeText(context, browserNotFoundErrorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Each emitted boolean overwrites the flag, so an emitted false also closes an open
        // dialog.
        LaunchedEffect(authenticationViewModel.error) {
            lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                authenticationViewModel.error.collect {
                    error.value = it
                }
            }
        }

        if(error.value) {
            AlphabetTheme {
                AlphabetAlertDialog(
                    onDismissRequest = {
                        error.value = false
                    },
                    confirmButton = {
                        AlertDialogButton(
                            text = stringResource(id = R.string.generic_button_close),
                            onClick = { error.value = false }
                        )
                    },
                    icon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_error),
                            contentDescription = null
                        )
                    },
                    title = {
                        Text(text = stringResource(id = R.string.onboarding_error_title))
                    },
                    text = {
                        Text(text = stringResource(id = R.string.onboarding_error_message))
                    }
                )
            }
        }

        // Exactly one overlay or effect is chosen per recomposition from the current
        // authentication event.
        when (state.value) {
            is UserAuthenticationEvent.OnLoginSuccess -> {
                val value = state.value
                // Keyed on the event, so the login steps run once per new success value rather
                // than on every recomposition. A value equal to the previous one does not rerun
                // them.
                LaunchedEffect(value) {
                    val userAuthenticationState =
                        (state.value as UserAuthenticationEvent.OnLoginSuccess).userAuthenticationState
                    // An unauthenticated success event does nothing: there is no settings login
                    // and no callback.
                    if (userAuthenticationState.isAuthenticated) {
                        // Records the login with the view model's email before the callback runs.
                        SettingsUtils.logIn(context, authenticationViewModel.email)
                        onLoginSuccess.invoke(
                            userAuthenticationState.isContractConnected,
                            userAuthenticationState.isConsentGiven
                        )
                    }
                }
            }
            UserAuthenticationEvent.OnLoginFailure -> {
            }
            UserAuthenticationEvent.Loading -> {
                // Drawn after the content inside the same box, so it covers the whole screen while
                // loading.
                LoadingSpinner()
            }
            UserAuthenticationEvent.Idle -> {
                //do nothing
            }
        }
    }

}

/**
 * Full-screen overlay that paints the theme's loading background and centres the looping animation
 * from the raw resource.
 */
@Composable
fun LoadingSpinner() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            // Consumes touches without a ripple so the content behind the spinner can't be clicked
            .composed {
                // Wrapped in composed so that remember runs in composition and each use gets its
                // own interaction source.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {}
            }
            .background(AlphaTheme.colors.loading.background),
        contentAlignment = Alignment.TopStart
    ) {
        AlphabetLoadingSpinner(
            modifier = Modifier
                .align(Alignment.Center),
            rawRes = R.raw.animation_loading
        )
    }
}
