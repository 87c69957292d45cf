/*
 * Wires a navigation destination shown after account creation, offering sign-in or opening the
 * device's email app. The route string is registered by onboardingCreateAccountSuccessScreen and
 * reached through navigateToOnboardingCreateAccountSuccessInScreen, so both must use the same
 * literal. The destination builds an email-app launch callback and hands it, with the back and
 * login-success callbacks, to CreateAccountSuccessScreen. That composable gets its view models
 * from Koin and reads the account email from the AccountCreatedViewModel state.
 * CreateAccountSuccessScreenContent draws the buttons, records analytics events and forwards
 * clicks to those callbacks, passing the email from the state to sign-in.
 */
package com.sydadex.alphaguide.onboarding

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.platform.LocalContext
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
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.BackNavigationButton
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.compose.koinViewModel

/**
 * Pushes the route registered below onto the back stack; the route has no arguments, so nothing is
 * passed to the destination.
 */
internal fun NavController.navigateToOnboardingCreateAccountSuccessInScreen() {
    navigate("onboarding_create_account_success_screen")
}

internal fun NavGraphBuilder.onboardingCreateAccountSuccessScreen(
    onBack: () -> Unit,
    onLoginSuccess: (Boolean, Boolean) -> Unit,
) {
    // This route literal must match the one in navigateToOnboardingCreateAccountSuccessInScreen
    // exactly, or navigation cannot find the destination.
    composable("onboarding_create_account_success_screen") {
        val context = LocalContext.current
        // Resolved here during composition because stringResource is composable and cannot be
        // called from the click lambda where the toast is shown.
        val noEmailAppMessage = stringResource(id = R.string.onboarding_error_toast_noemailappfound)
        // The launcher is registered with the activity result registry while composing. Its result
        // is ignored, because the screen only needs the email app to open.
        val openEmailIntentLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { }
        )
        // ACTION_MAIN with CATEGORY_APP_EMAIL asks for the main screen of whichever app handles
        // email, not a compose-mail screen. The intent is rebuilt on every recomposition.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CreateAccountSuccessScreen(
            onBack = onBack,
            onLoginSuccess = onLoginSuccess,
            openMail = {
                try {
                    // If no installed activity matches the intent, launch throws
                    // ActivityNotFoundException and the toast below is shown instead.
                    openEmailIntentLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, noEmailAppMessage, Toast.LENGTH_SHORT).show()
                }
            },
        )
    }
}

/**
 * One UserAuthenticationViewModel instance is given both to LoginCustomTab and to the sign-in
 * callback, so the email set by setEmail lands on the same object LoginCustomTab holds.
 * onLoginSuccess is passed through unchanged.
 */
@Composable
fun CreateAccountSuccessScreen(
    onBack: () -> Unit,
    onLoginSuccess: (Boolean, Boolean) -> Unit,
    openMail: () -> Unit,
    viewModel: AccountCreatedViewModel = koinViewModel(),
    authenticationViewModel: UserAuthenticationViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so viewState keeps the last value
    // seen before the screen went to the background.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    AlphabetTheme(true) {
        TransparentStatusBar(systemUiController = rememberSystemUiController(), useDarkStatusIcons = false)
        LoginCustomTab(
            authenticationViewModel = authenticationViewModel,
            onLoginSuccess = onLoginSuccess,
        ) {
            CreateAccountSuccessScreenContent(
                onBack = onBack,
                onSignIn = { email -> authenticationViewModel.setEmail(email) },
                viewState = viewState,
                openMail = openMail,
            )
        }
    }
}

/**
 * Stateless: every action leaves through the parameters, which lets the preview below render it
 * with empty lambdas. Each button click records its analytics event before calling its callback,
 * so the event is tracked even if the callback navigates away.
 */
@Composable
fun CreateAccountSuccessScreenContent(
    onBack: () -> Unit,
    onSignIn: (email: String) -> Unit,
    viewState: AccountCreatedViewState,
    openMail: () -> Unit,
) {
    Box(
        modifier = Modifier
            .background(
                brush = Brush.linearGradient(
                    colors = AlphaTheme.colors.gradient.darkGradiantColors,
                ),
            )
            .fillMaxSize()
    ) {
        // Registers the screen-opened tracking event for this composition of the content.
        RegisterComposeScreenTracking(event = AnalyticsKeys.Onboarding.CreateIdSuccessful.opened)
        // The scaffold is transparent and padded for the system bars, while the Box behind it is
        // not padded, so the gradient fills the whole window under the status and navigation bars.
        AlphabetScaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            backgroundColor = Color.Transparent,
            topBar = {
                AlphaTopAppBar(
                    backgroundColor = Color.Transparent,
                    navigationIcon = {
                        BackNavigationButton(
                            tint = AlphaTheme.colors.onSurface,
                            action = {
                                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateIdSuccessful.closeClicked)
                                onBack.invoke()
                            })
                    },
                )
            },
            bottomBar = {
                ButtonMediumPrimaryOnDark(
                    title = stringResource(R.string.uam_welcome_login_button),
                    onClick = {
                        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateIdSuccessful.signInClicked)
                        onSignIn.invoke(viewState.email)
                    },
                    modifier = Modifier,
                )
                ButtonMediumSecondary(
                    modifier = Modifier.background(Color.Transparent),
                    title = stringResource(R.string.uam_open_email),
                    onClick = {
                        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateIdSuccessful.openMailClicked)
                        openMail.invoke()
                    },
                )
            },
            contentPadding = PaddingValues(horizontal = 32.dp),
            contentArrangement = Arrangement.spacedBy(16.dp),
            content = {
                val bottleIcon = AppCompatResources.getDrawable(
                    LocalContext.current,
                    R.drawable.vic_onboarding_create_account_success,
                )
                ComposableSingletonsOnboardingCreateAccountSuccessScreenNavigation.successHeader(this)
            }
        )
    }
}

/**
 * Renders with a fixed sample state and no-op callbacks, so the layout shows without Koin or any
 * view model.
 */
@Preview(showBackground = true, device = "id:pixel_4_xl")
@Composable
fun CreateAccountSuccessScreenContentPreview() {
    AlphabetTheme(true) {
        CreateAccountSuccessScreenContent(
            onBack = {},
            onSignIn = { },
            viewState = AccountCreatedViewState(email = "preview@example.com", isGCDMAccount = false),
            openMail = { },
        )
    }
}
