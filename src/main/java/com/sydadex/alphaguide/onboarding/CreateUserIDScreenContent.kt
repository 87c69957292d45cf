/*
 * Shows the account-creation form screen. It reads CreateAccountViewModel state as Compose state,
 * passes form edits and the validate action back to that view model, and wraps the form in
 * LoginCustomTab, which is driven by UserAuthenticationViewModel. Effects start country detection
 * once and watch the view model's error channel and navigation. The error and navigation helpers
 * receive the same boolean flag that controls the alert dialog. When that flag is set and the
 * current error is a DialogError, a dialog shows that error's strings and can pass the entered
 * email to the authentication view model.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.AlertDialogButton
import com.sydadex.alphaguide.core.common.AlphabetAlertDialog
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.google.accompanist.systemuicontroller.rememberSystemUiController

class CreateUserIDScreenContent(
    private val viewModel: CreateAccountViewModel,
    private val userAuthenticationViewModel: UserAuthenticationViewModel,
    private val onGCDMAccountCreated: () -> Unit,
    private val onCreateIDClicked: () -> Unit,
    private val onLoginSuccess: (Boolean, Boolean) -> Unit,
    private val onBack: () -> Unit,
    ) {
    @Composable
    fun Content() {
        val systemUiController = rememberSystemUiController()
        val useDarkIcons = true

        // This runs in the composable body, so the bar colour is applied again on every
        // recomposition, not only the first time.
        systemUiController.setSystemBarsColor(
            AlphaTheme.colors.background,
            useDarkIcons
        )

        val lifecycleOwner = LocalLifecycleOwner.current
        val context = LocalContext.current
        // This flag is shared with the observers started below and with the dialog buttons; any of
        // them may open or close the dialog.
        val alertDialogState = remember {
            mutableStateOf(false)
        }
        // collectAsState triggers a recomposition whenever the view model emits a new state.
        val state = viewModel.state.collectAsState()

        // This is called on every recomposition with the current state, not only once.
        addScreenTracking(state.value)

        // The Unit key makes this run once each time the screen enters composition.
        LaunchedEffect(key1 = Unit) { detectUserCountry(context, viewModel) }
        LaunchedEffect(key1 = viewModel.errorChannel) { observeErrors(lifecycleOwner, viewModel, alertDialogState) }
        // The key restarts the observer only if the view model exposes a different navigation
        // object.
        LaunchedEffect(key1 = viewModel.navigation) {
            observeNavigation(lifecycleOwner, viewModel, alertDialogState, userAuthenticationViewModel, onGCDMAccountCreated, onCreateIDClicked, state)
        }

        LoginCustomTab(
            authenticationViewModel = userAuthenticationViewModel,
            onLoginSuccess = remember(onLoginSuccess) { { isMarketingAllowed, isMarketingMandatory -> onLoginSuccess(isMarketingAllowed, isMarketingMandatory) } },
        ) {
            CreateUserIDContent(
                onBack = onBack,
                viewState = state.value,
                onFirstNameChange = viewModel::onFirstNameChanged,
                onLastNameChange = viewModel::onLastNameChanged,
                onEmailChange = viewModel::onEmailChanged,
                onValidateClick = viewModel::validate,
            )
        }

        if (alertDialogState.value) {
            // If the flag is true but the error is not a DialogError, the early return skips the
            // dialog and ends Content at this point.
            val error = (state.value.currentError as? DialogError) ?: return

            // Because this effect sits inside the if block, the event is tracked once each time
            // the dialog appears.
            LaunchedEffect(key1 = Unit) {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateAccount.emailExistsPopup)
            }

            AlphabetTheme {
                AlphabetAlertDialog(
                    onDismissRequest = { alertDialogState.value = false },
                    confirmButton = {
                        AlertDialogButton(
                            text = stringResource(error.buttonText),
                            onClick = {
                                alertDialogState.value = false
                                userAuthenticationViewModel.setEmail(state.value.email.text)
                            },
                            enabled = true
                        )
                    },
                    dismissButton = { EmailExistsCancelButton(alertDialogState) },
                    title = { Text(text = stringResource(error.title)) },
                    text = { Text(text = stringResource(error.body)) }
                )
            }
        }
    }
}
