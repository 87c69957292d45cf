/*
 * Defines the navigation route and the UI for the screen shown after an account is created. The
 * NavController extension pushes a route string, and the NavGraphBuilder extension maps that same
 * string to CreateGCDMAccountSuccessScreen, so the two literals must stay identical. The screen
 * collects AccountCreatedViewModel state and wraps the content in LoginCustomTab, which receives
 * the authentication view model and the onLoginSuccess callback. The content is stateless: its
 * sign-in button sends the e-mail from the view state to setEmail, and its close button calls
 * onBack, each after tracking an analytics event.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.compose.koinViewModel

fun NavController.navigateToOnboardingCreateGCDMAccountSuccessScreen() {
    // This literal must match the route registered in onboardingCreateGCDMAccountSuccessScreen, or
    // navigation finds no destination.
    this.navigate("onboarding_create_gcdm_account_success_screen")
}

fun NavGraphBuilder.onboardingCreateGCDMAccountSuccessScreen(
    onBack: () -> Unit,
    onLoginSuccess: (Boolean, Boolean) -> Unit
) {
    composable("onboarding_create_gcdm_account_success_screen") {
        CreateGCDMAccountSuccessScreen(onBack, onLoginSuccess)
    }
}

/**
 * Shown after the account was created; signing in passes the account e-mail on to the login flow.
 */
@Composable
fun CreateGCDMAccountSuccessScreen(
    onBack: () -> Unit,
    onLoginSuccess: (Boolean, Boolean) -> Unit,
    accountCreatedViewModel: AccountCreatedViewModel = koinViewModel(),
    authenticationViewModel: UserAuthenticationViewModel = koinViewModel()
) {

    // The flow is collected only while the lifecycle is at least STARTED, and each new
    // AccountCreatedViewState recomposes the content with the updated email.
    val viewState by accountCreatedViewModel.viewState.collectAsStateWithLifecycle()

    AlphabetTheme(true) {

        // Light status-bar icons stay readable against the dark gradient drawn behind the
        // transparent bar.
        TransparentStatusBar(systemUiController = rememberSystemUiController(), useDarkStatusIcons = false)

        // The lambda forwards both booleans unchanged and in the same order to the caller's
        // onLoginSuccess.
        LoginCustomTab(
            authenticationViewModel = authenticationViewModel,
            onLoginSuccess = { first, second -> onLoginSuccess(first, second) }
        ) {
            // The content takes plain values and callbacks, so it can be rendered without either
            // view model.
            CreateGCDMAccountSuccessScreenContent(
                onBack = onBack,
                onSignIn = { authenticationViewModel.setEmail(it) },
                viewState = viewState
            )
        }
    }


}

@Composable
fun CreateGCDMAccountSuccessScreenContent(
    onBack: () -> Unit,
    onSignIn: (String) -> Unit,
    viewState: AccountCreatedViewState
) {

    // Register screen as opened in analytics
    RegisterComposeScreenTracking(event = AnalyticsKeys.Onboarding.GCDMConnectSuccessful.opened)

    // The gradient sits on the outer Box, while the status and navigation bar padding is applied
    // to the inner scaffold, so the background extends behind the system bars.
    Box(
        modifier = Modifier
            .background(
                brush = Brush.linearGradient(colors = AlphaTheme.colors.gradient.darkGradiantColors)
            )
            .fillMaxSize()
    ) {



        // The scaffold background is transparent so the gradient shows through, and its content
        // slot is empty, so only the top and bottom bars render.
        AlphabetScaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            topBar = {
                AlphaTopAppBar(
                    backgroundColor = Color.Transparent,
                    actions = {
                        CommonToolbarActionItem(
                            icon = R.drawable.ic_ico_close,
                            tint = AlphaTheme.colors.onSurface,
                            action = {
                                AnalyticsModule.analyticsDelegate.trackEvent(event = AnalyticsKeys.Onboarding.GCDMConnectSuccessful.closeClicked)
                                onBack()
                            },
                        )
                    },
                )
            },
            bottomBar = {
                ButtonMediumPrimaryOnDark(
                    stringResource(id = R.string.login_button_signin),
                    onClick = {
                        AnalyticsModule.analyticsDelegate.trackEvent(event = AnalyticsKeys.Onboarding.GCDMConnectSuccessful.signInClicked)
                        onSignIn(viewState.email)
                    },
                    modifier = Modifier
                )
            },
            contentPadding = PaddingValues(horizontal = 32.dp),
            backgroundColor = Color.Transparent
        ) {

        }
    }
}

/**
 * The preview renders only the theme wrapper with no content.
 */
@Composable
@Preview(device = "id:pixel_4_xl", showBackground = true, apiLevel = 33)
fun CreateGCDMAccountSuccessScreenPreview() {
    AlphabetTheme(true) {

    }
}
