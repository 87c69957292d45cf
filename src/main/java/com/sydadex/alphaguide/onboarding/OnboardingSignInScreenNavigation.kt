/*
 * Builds the onboarding sign-in screen, where the user types an email and asks for it to be
 * checked, and registers that screen as a navigation destination. SignInScreen reads state from
 * SignInScreenViewModel and sends it text edits and validate clicks. It then handles each result
 * the view model sends on emailVerificationChannel: it hands the email to
 * UserAuthenticationViewModel, opens a create-account dialog, navigates to account creation, or
 * shows an error or no-internet dialog. The visible layout is the stateless SignInScreenContent,
 * placed inside LoginCustomTab. The route string in navigateToOnboardingSignInScreen and
 * onboardingSignInScreen must stay identical for navigation to find the screen.
 */
package com.sydadex.alphaguide.onboarding

import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.common.AlertDialogButton
import com.sydadex.alphaguide.core.common.AlphabetAlertDialog
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.domain.model.AlphabetError
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaBetTextInput
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.sydadex.alphaguide.utils.showErrorDialog
import com.sydadex.alphaguide.utils.showNoInternetDialog
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Stateful entry point. The two view models come from Koin unless supplied. onLoginSuccess goes
 * only to LoginCustomTab, and onNavigateToCreateAccount is called with true from the
 * GCDM_ACCOUNT_ONLY result and with false from the dialog's create button.
 */
@Composable
fun SignInScreen(
    onBack: () -> Unit,
    onLoginSuccess: (Boolean, Boolean) -> Unit,
    onNavigateToCreateAccount: (String, Boolean) -> Unit,
    viewModel: SignInScreenViewModel = koinViewModel(),
    authenticationViewModel: UserAuthenticationViewModel = koinViewModel()
) {
    // Records the screen-opened analytics key through the shared tracking helper.
    RegisterComposeScreenTracking(AnalyticsKeys.Onboarding.SignIn.opened)
    val viewState by viewModel.state.collectAsStateWithLifecycle()
    // The unchecked cast throws if this composable is hosted by a context that is not an Activity.
    // The error and no-internet dialog helpers below both need the Activity.
    val activity: Activity = LocalContext.current as Activity
    // Launcher handed to showNoInternetDialog; its result callback does nothing, so returning from
    // the launched activity changes no state here.
    val launchNetworkDialog =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            onResult = {
                // Handle result if needed regardless of successful completion or canceled by back pressed
            }
        )
    val lifecycleOwner = LocalLifecycleOwner.current

    // Drives the create-account dialog below. It is kept across recompositions with remember, not
    // rememberSaveable, so it resets if the screen is recreated.
    val openDialog = remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current

    // Keyed on the channel, so the collector restarts only if a different channel instance
    // appears. repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and
    // starts it again on return.
    LaunchedEffect(viewModel.emailVerificationChannel) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.emailVerificationChannel.collect { verificationResult ->
                when (verificationResult) {
                    EmailVerificationResult.SUCCESS -> {
                        // viewState is a delegated State read, so inside this long-running
                        // collector it yields the current email text, not the text at launch.
                        authenticationViewModel.setEmail(viewState.emailData.text)
                    }

                    EmailVerificationResult.NO_ACCOUNT_FOUND -> {
                        // Show the create account dialog
                        openDialog.value = true
                    }

                    // Skips the dialog and navigates at once, passing true as the second argument.
                    EmailVerificationResult.GCDM_ACCOUNT_ONLY -> {
                        // GCDM account only
                        onNavigateToCreateAccount.invoke(viewState.emailData.text, true)
                    }

                    // The message comes from emailData.serverErrorText in the current state, so
                    // the view model must fill it before sending ERROR.
                    EmailVerificationResult.ERROR -> {
                        // Show a standard error dialog
                        showErrorDialog(
                            activity,
                            AlphabetError(
                                viewState.emailData.serverErrorText,
                                null
                            )
                        )
                    }

                    // Opens the no-internet dialog through the launcher created above.
                    EmailVerificationResult.NETWORK_ERROR -> {
                        showNoInternetDialog(launchNetworkDialog, activity = activity)
                    }
                }
            }
        }
    }

    //  Create account dialog:
    if (openDialog.value) {
        // Keyed on Unit inside the if, so the event fires once each time the dialog enters
        // composition, not on every recomposition while it is shown.
        LaunchedEffect(Unit) {
            AnalyticsModule.analyticsDelegate.trackEvent(
                AnalyticsKeys.Onboarding.SignIn.noEmailPopupOpened
            )
        }
        AlphabetTheme {
            // Dismissing by tapping outside or pressing back only closes the dialog and logs
            // nothing. The create button closes it before navigating with false, and cancel logs
            // its own event.
            AlphabetAlertDialog(
                onDismissRequest = { openDialog.value = false },
                confirmButton = {
                    AlertDialogButton(
                        text = stringResource(R.string.uam_verify_email_account_nonexist_create),
                        onClick = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Onboarding.SignIn.noEmailPopupCreateAccountClicked
                            )
                            openDialog.value = false
                            onNavigateToCreateAccount.invoke(viewState.emailData.text, false)
                        },
                        enabled = true
                    )
                },
                dismissButton = {
                    AlertDialogButton(
                        text = stringResource(R.string.generic_cancel),
                        onClick = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Onboarding.SignIn.noEmailPopupCancelClicked
                            )
                            openDialog.value = false
                        }
                    )
                },
                title = { Text(text = stringResource(R.string.uam_verify_email_account_nonexist_title)) },
                text = { Text(text = stringResource(R.string.uam_verify_email_account_nonexist_message)) }
            )
        }
    }

        // The whole screen content is passed as the trailing content lambda of LoginCustomTab,
        // together with the authentication view model and the success callback.
        LoginCustomTab(authenticationViewModel, onLoginSuccess) {
            // On validate, the order is: log the click, force focus off the field so the keyboard
            // closes, then call validateEmail. The outcome arrives later on
            // emailVerificationChannel, not as a return value.
            SignInScreenContent(
                onBack = onBack,
                viewState = viewState,
                onTextChange = { viewModel.onEmailChanged(it) },
                onValidateClick = {
                    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.SignIn.validateClicked)
                    focusManager.clearFocus(true)
                    viewModel.validateEmail()
                }
            )
        }
}

/**
 * Must use the same route string that onboardingSignInScreen registers.
 */
fun NavController.navigateToOnboardingSignInScreen() = navigate("onboarding_sign_in_screen")

/**
 * onNavigateToCreateAccountGCDM fills SignInScreen's onNavigateToCreateAccount, so it serves both
 * the GCDM path (true) and the dialog path (false).
 */
fun NavGraphBuilder.onboardingSignInScreen(
    onBack: () -> Unit,
    onLoginSuccess: (Boolean, Boolean) -> Unit,
    onNavigateToCreateAccountGCDM: (String, Boolean) -> Unit
) {
    // The view models fall back to their koinViewModel defaults because only the three callbacks
    // are passed.
    composable("onboarding_sign_in_screen", content = { backStackEntry ->
        SignInScreen(onBack, onLoginSuccess, onNavigateToCreateAccountGCDM)
    })
}

/**
 * Holds no state of its own: it draws viewState and reports edits and clicks through callbacks,
 * which lets the preview call it with no view model.
 */
@Composable
fun SignInScreenContent(
    onBack: () -> Unit,
    viewState: SignInScreenState,
    onTextChange: (String) -> Unit,
    onValidateClick: () -> Unit
) {
    AlphabetTheme {

        // setSystemBarsColor runs on every recomposition of this theme block. It paints the status
        // and navigation bars in the surface color with dark icons.
        val systemUiController = rememberSystemUiController()
        val backgroundColor = AlphaTheme.colors.surface
        systemUiController.setSystemBarsColor(
            color = backgroundColor,
            darkIcons = true
        )

        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // A new scope is created on each recomposition. It is used only for the delayed keyboard
        // hide in onDone.
        val coroutineScope = CoroutineScope(Dispatchers.Main)

        // Scaffold layout: the top bar's navigation action logs closeClicked then calls onBack.
        // The bottom validate button animates while viewState.isLoading is true and calls
        // onValidateClick. The content column is padded 32 dp on each side.
        AlphabetScaffold(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(AlphaTheme.colors.surface)
                    .statusBarsPadding()
                    .navigationBarsPadding(),
            topBar = {
                AlphaTopAppBar(
                    navigationAction = {
                        AnalyticsModule
                            .analyticsDelegate
                            .trackEvent(AnalyticsKeys.Onboarding.SignIn.closeClicked)

                        onBack.invoke()
                    }
                )
            },
            bottomBar = {
                ButtonMediumPrimary(
                    icon = R.drawable.action_ico_logout_24,
                    title = stringResource(id = R.string.uam_verify_validate_email_button),
                    modifier =
                        Modifier.background(AlphaTheme.colors.background),
                    animated = viewState.isLoading,
                    onClick = onValidateClick
                )
            },
            contentPadding = PaddingValues(horizontal = 32.dp),
            contentArrangement = Arrangement.spacedBy(0.dp),
            content = {
                Column {
                    // Title & description
                    PreTextHeaderComp(
                        subTitle = stringResource(R.string.onboarding_header_subtitle),
                        description = stringResource(R.string.uam_verifyemail_message),
                        title = stringResource(R.string.uam_verifyemail_title),
                        color = AlphaTheme.colors.onSurface
                    )

                    // Fixed 24 dp gap between the header block and the email field.
                    Spacer(modifier = Modifier.size(24.dp))

                    // Email Text Input Component
                    AlphaBetTextInput(
                        fieldValue = viewState.emailData,
                        onTextChanged = { textFieldValue -> onTextChange.invoke(textFieldValue.text) },
                        shouldShowError = true,
                        onPressed = {
                            AnalyticsModule
                                .analyticsDelegate
                                .trackEvent(AnalyticsKeys.Onboarding.SignIn.emailFieldClicked)
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Email,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = {
                            focusManager.clearFocus()
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                // Runs only below API 28 (Build.VERSION_CODES.P). After focus is
                                // cleared it waits 100 ms, then asks the keyboard controller to
                                // hide; a null controller means nothing is hidden. On P and above
                                // only clearFocus runs.
                                coroutineScope.launch {
                                    delay(100)
                                    keyboardController?.hide()
                                }
                            }
                        }),
                        readOnly = false,
                        textColor = AlphaTheme.colors.onSurface,
                        labelColor = AlphaTheme.colors.onSurfaceVariant
                    )
                }
            }
        )
    }
}

/**
 * Renders SignInScreenContent once for each state from SignInScreenPreviewProvider, on a Pixel 4
 * XL device frame, with no-op callbacks.
 */
@Preview(device = "id:pixel_4_xl")
@Composable
fun SignInScreenContentPreview(
    @PreviewParameter(SignInScreenPreviewProvider::class)
    state: SignInScreenState
) {
    AlphabetTheme {
        SignInScreenContent({}, state, {}, {})
    }
}
