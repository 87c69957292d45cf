/*
 * Builds the onboarding form where the user enters a first name, a last name and, for every type
 * but GCDMONLY, an email, and registers that form as a navigation destination.
 * navigateToOnboardingCreateAlphabetIDScreen builds a route string that matches the pattern
 * registered by createAlphabetIDScreen. That destination shows CreateUserIDScreen, which wraps
 * CreateUserIDScreenContent in AlphabetTheme and gets its view models from Koin.
 * CreateUserIDContent draws a stateless form from a CreteAlphabetIDScreenState and passes every
 * edit and click back through callbacks. The state's CreateAccountType picks the titles, button
 * text and icon, which fields appear, and which analytics key each of the log functions below
 * sends.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetHyperlinkText
import com.sydadex.alphaguide.redesign.composeviews.AlphabetInfoBox
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData
import com.sydadex.alphaguide.redesign.composeviews.AlphaBetTextInput
import com.sydadex.alphaguide.redesign.composeviews.HyperLinkDataItem
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.sydadex.alphaguide.redesign.composeviews.TextFieldId
import org.koin.androidx.compose.koinViewModel

/**
 * Both view models default to koinViewModel(), so the nav graph passes only callbacks, while a
 * caller can still pass its own instances.
 */
@Composable
fun CreateUserIDScreen(
    onBack: () -> Unit,
    onCreateIDClicked: () -> Unit,
    onLoginSuccess: (Boolean, Boolean) -> Unit,
    onGCDMAccountCreated: () -> Unit,
    createAccountViewModel: CreateAccountViewModel = koinViewModel(),
    userAuthenticationViewModel: UserAuthenticationViewModel = koinViewModel(),
) {
    AlphabetTheme {
        CreateUserIDScreenContent(
            viewModel = createAccountViewModel,
            userAuthenticationViewModel = userAuthenticationViewModel,
            onGCDMAccountCreated = onGCDMAccountCreated,
            onCreateIDClicked = onCreateIDClicked,
            onLoginSuccess = onLoginSuccess,
            onBack = onBack,
        ).Content()
    }
}

/**
 * Both values default to empty, matching the empty defaultValue of the two navArguments in
 * createAlphabetIDScreen, so a call with no arguments still resolves to that destination. This
 * route text must stay in step with the pattern registered there. Example: email "x" and
 * accountType "" give onboarding_create_alphabet_id_screen?userEmail=x?accountType=.
 */
internal fun NavController.navigateToOnboardingCreateAlphabetIDScreen(
    email: String = "",
    accountType: String = "",
) {
    this.navigate("onboarding_create_alphabet_id_screen?userEmail=$email?accountType=$accountType")
}

internal fun NavGraphBuilder.createAlphabetIDScreen(
    onBack: () -> Unit,
    onCreateID: () -> Unit,
    onGCDMAccountCreated: () -> Unit,
    onLoginSuccess: (Boolean, Boolean) -> Unit,
) {
    // Both arguments carry an empty-string default, so the destination also matches when they are
    // left out. This block never reads the back-stack entry or its arguments, and
    // CreateUserIDScreen receives only the four callbacks.
    composable(
        route = "onboarding_create_alphabet_id_screen?userEmail={userEmail}?accountType={accountType}",
        arguments = listOf(
            navArgument("userEmail") { defaultValue = "" },
            navArgument("accountType") { defaultValue = "" },
        ),
    ) {
        CreateUserIDScreen(
            onBack = onBack,
            onCreateIDClicked = onCreateID,
            onLoginSuccess = onLoginSuccess,
            onGCDMAccountCreated = onGCDMAccountCreated,
        )
    }
}

/**
 * Holds no state of its own: every value comes from viewState and every change goes out through a
 * callback, so the caller must apply edits and recompose with a new state. Each text callback
 * receives only the plain text of the changed field.
 */
@Composable
internal fun CreateUserIDContent(
    onBack: () -> Unit,
    viewState: CreteAlphabetIDScreenState,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onValidateClick: () -> Unit,
) {
    // Modifier order matters here: the background is applied before the status and navigation bar
    // padding, so it fills behind the system bars while the content stays inset. The legal text
    // and the primary button sit in bottomBar.
    AlphabetScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(AlphaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            AlphaTopAppBar(
                navigationAction = {
                    logCloseAnalyticsEvent(viewState)
                    onBack()
                },
            )
        },
        contentPadding = PaddingValues(horizontal = 32.dp),
        contentArrangement = Arrangement.spacedBy(0.dp),
        bottomBar = {
            AlphabetHyperlinkText(
                fullText = stringResource(R.string.uam_createaccount_termsandconditions),
                linkText = listOf(
                    stringResource(id = R.string.uam_createaccount_termsandconditions_link),
                    stringResource(id = R.string.uam_createaccount_privacy_policy_link),
                ),
                textAlign = TextAlign.Center,
                color = AlphaTheme.colors.onSurface,
                hyperLinkDataItems = listOf(
                    HyperLinkDataItem(
                        link = (viewState.legalLinkState as? LegalLinkState.Success)?.privacyLink ?: "",
                        analyticsEvent = if (viewState.accountType==CreateAccountType.ALPHABET) {
                            // ALPHABET reports the CreateAccount privacy key; every other type,
                            // GCDMONLY included, reports the ConnectAccount key. While
                            // legalLinkState is not Success, the link falls back to empty text.
                            AnalyticsKeys.Onboarding.CreateAccount.dataPrivacyClicked
                        } else {
                            AnalyticsKeys.Onboarding.ConnectAccount.dataPrivacyClicked
                        }
                    ),
                    HyperLinkDataItem(
                        link = (viewState.legalLinkState as? LegalLinkState.Success)?.termsLink ?: "",
                        analyticsEvent = if (viewState.accountType==CreateAccountType.ALPHABET) {
                            // Uses the same ALPHABET-versus-rest split as the privacy item above,
                            // here for the legal notice key.
                            AnalyticsKeys.Onboarding.CreateAccount.legalNoticeClicked
                        } else {
                            AnalyticsKeys.Onboarding.ConnectAccount.legalNoticeClicked
                        }
                    ),
                ),
            )
            ButtonMediumPrimary(
                modifier = Modifier.background(AlphaTheme.colors.background),
                title = stringResource(id = viewState.accountType.buttonText),
                onClick = {
                    logSignInAnalyticsEvent(viewState)
                    onValidateClick()
                },
                icon = viewState.accountType.buttonIcon,
            )
        },
    ) {
        // Read once here and shared by the keyboard actions below, which either move focus to the
        // next field or clear it.
        val focusManager = LocalFocusManager.current
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // For GCDMONLY, the info text (if any) becomes the header description instead of a
            // separate box. Every other type gets an empty description.
            PreTextHeaderComp(
                modifier = Modifier.padding(bottom = 16.dp),
                color = AlphaTheme.colors.onSurface,
                title = stringResource(id = viewState.accountType.title),
                description = if (viewState.accountType==CreateAccountType.GCDMONLY) viewState.accountType.infoBoxText?.let { stringResource(id = it) }.orEmpty() else "",
                subTitle = stringResource(id = viewState.accountType.subTitle),
            )
            // This check complements the header above: the box appears only when infoBoxText is
            // set and the type is not GCDMONLY, so the info text shows at most once.
            viewState.accountType.infoBoxText?.let {
                if (viewState.accountType!=CreateAccountType.GCDMONLY) {
                    AlphabetInfoBox(
                        text = stringResource(id = it),
                    )
                }
            }
            // IME Next here logs the last-name event because focus then moves down into the
            // last-name field. Tapping this field logs the first-name event instead.
            AlphaBetTextInput(
                fieldValue = viewState.firstName,
                shouldShowError = true,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(onNext = {
                    logLastNameClickedAnalyticsEvent(viewState)
                    focusManager.moveFocus(FocusDirection.Down)
                }),
                textColor = AlphaTheme.colors.onSurface,
                labelColor = AlphaTheme.colors.onSurfaceVariant,
                indicatorColor = AlphaTheme.colors.lineOnSurface,
                onTextChanged = { onFirstNameChange(it.text) },
                onPressed = {
                    addFirstNameFieldClickAnalyticsEvent(viewState)
                },
            )
            // Next skips the email analytics event for GCDMONLY, because the email field below is
            // not composed for that type.
            AlphaBetTextInput(
                fieldValue = viewState.lastName,
                shouldShowError = true,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next,
                ),
                keyboardActions = KeyboardActions(onNext = {
                    if (viewState.accountType != CreateAccountType.GCDMONLY) {
                        logEmailFieldClickedAnalyticsEvent(viewState)
                    }
                    focusManager.moveFocus(FocusDirection.Down)
                }),
                textColor = AlphaTheme.colors.onSurface,
                labelColor = AlphaTheme.colors.onSurfaceVariant,
                indicatorColor = AlphaTheme.colors.lineOnSurface,
                onTextChanged = { onLastNameChange(it.text) },
                onPressed = {
                    logLastNameClickedAnalyticsEvent(viewState)
                },
            )
            // GCDMONLY collects names only. For every other type the email field ends the form,
            // and its Done action clears focus instead of moving it.
            if(viewState.accountType!=CreateAccountType.GCDMONLY) {
                AlphaBetTextInput(
                    fieldValue = viewState.email,
                    shouldShowError = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    textColor = AlphaTheme.colors.onSurface,
                    labelColor = AlphaTheme.colors.onSurfaceVariant,
                    indicatorColor = AlphaTheme.colors.lineOnSurface,
                    onTextChanged = { onEmailChange(it.text) },
                    onPressed = {
                        logEmailFieldClickedAnalyticsEvent(viewState)
                    },
                )
            }
        }
    }
}

/**
 * Registers the screen-opened analytics key for the current account type. The when names its
 * constants with no else branch, so a new CreateAccountType constant needs its own branch here. As
 * a composable, this can run only during composition, unlike the plain log functions below.
 */
@Composable
fun addScreenTracking(viewState: CreteAlphabetIDScreenState) {
    when(viewState.accountType) {
        CreateAccountType.ALPHABET -> RegisterComposeScreenTracking(
            AnalyticsKeys.Onboarding.CreateAccount.opened
        )
        CreateAccountType.GCDMONLY -> RegisterComposeScreenTracking(
            AnalyticsKeys.Onboarding.CreateAccountUAM.opened
        )
        CreateAccountType.BMW, CreateAccountType.MINI -> RegisterComposeScreenTracking(
            AnalyticsKeys.Onboarding.ConnectAccount.opened
        )
    }

}
/**
 * Tracks the primary button press: GCDMONLY sends the UAM sign-in key, ALPHABET the create-ID key,
 * and any other type the connect key. CreateUserIDContent calls it just before onValidateClick.
 */
fun logSignInAnalyticsEvent(viewState: CreteAlphabetIDScreenState) {
    when {
        viewState.accountType==CreateAccountType.GCDMONLY -> AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateAccountUAM.signInClicked)
        viewState.accountType==CreateAccountType.ALPHABET -> AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateAccount.createIdClicked)
        else -> AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectAccount.connectClicked)
    }
}
/**
 * Uses the same three-way split as logSignInAnalyticsEvent, for the top bar's navigation action,
 * which calls this before onBack.
 */
fun logCloseAnalyticsEvent(viewState: CreteAlphabetIDScreenState) {
    when {
        viewState.accountType==CreateAccountType.GCDMONLY -> AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateAccountUAM.closeClicked)
        viewState.accountType==CreateAccountType.ALPHABET -> AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateAccount.closeClicked)
        else -> AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectAccount.closeClicked)
    }
}
/**
 * Uses the same three-way split, called from the first-name field's onPressed.
 */
fun addFirstNameFieldClickAnalyticsEvent(viewState: CreteAlphabetIDScreenState) {
    when {
        viewState.accountType==CreateAccountType.GCDMONLY -> AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateAccountUAM.firstNameFieldClicked)
        viewState.accountType==CreateAccountType.ALPHABET -> AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateAccount.firstNameFieldClicked)
        else -> AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectAccount.firstNameFieldClicked)
    }
}
/**
 * Only a two-way split: anything but ALPHABET, GCDMONLY included, sends the ConnectAccount key. In
 * this file, both callers run only when the type is not GCDMONLY.
 */
fun logEmailFieldClickedAnalyticsEvent(viewState: CreteAlphabetIDScreenState) {
    if(viewState.accountType==CreateAccountType.ALPHABET) {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateAccount.emailFieldClicked)
    } else {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectAccount.emailFieldClicked)
    }
}
/**
 * Has two callers: the last-name field's onPressed and the first-name field's IME Next. Reaching
 * the last-name field by tap or by keyboard therefore sends the same event.
 */
fun logLastNameClickedAnalyticsEvent( viewState: CreteAlphabetIDScreenState) {
    when {
        viewState.accountType==CreateAccountType.GCDMONLY -> AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateAccountUAM.lastNameFieldClicked)
        viewState.accountType==CreateAccountType.ALPHABET -> AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateAccount.lastNameFieldClicked)
        else -> AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectAccount.lastNameFieldClicked)
    }
}
/**
 * Preview of the GCDMONLY layout: no email field, and any info text shown in the header. The
 * arguments without names bind by position in the constructors.
 */
@Preview(
    showBackground = true,
    device = Devices.PIXEL_4_XL,
    showSystemUi = true,
    fontScale = 1f,
    apiLevel = 33,
)
@Composable
internal fun CreateAccountScreenPreview(
    @PreviewParameter(IsGCDMOnlyProvider::class) isGcdmOnlyProvider: Boolean,
) {
    // A remembered no-op lambda serves as onBack; the other callbacks are fresh empty lambdas.
    val onValidateClick = remember { { } }
    val viewState = CreteAlphabetIDScreenState(
        firstName = AlphabetTextFieldData(
            id = TextFieldId.FIRSTNAME,
            labelText = R.string.textfieldhint_firstname,
            text = "commune",
            false,
            false,
            false,
            null,
        ),
        lastName = AlphabetTextFieldData(
            id = TextFieldId.LASTNAME,
            labelText = R.string.textfieldhint_lastname,
            text = "bibendum",
            false,
            false,
            false,
            null,
        ),
        email = AlphabetTextFieldData(
            id = TextFieldId.EMAIL,
            labelText = R.string.textfieldhint_email,
            text = "sapientem",
            false,
            false,
            false,
            null,
        ),
        accountType = CreateAccountType.GCDMONLY,
        false,
        legalLinkState = LegalLinkState.Success("",""),
        null,
    )
    CreateUserIDContent(
        onBack = onValidateClick,
        viewState = viewState,
        onFirstNameChange = {},
        onLastNameChange = {},
        onEmailChange = {},
        onValidateClick = {},
    )
}

/**
 * Overload without parameters, using the same sample data with ALPHABET. It shows the email field,
 * the info box when infoBoxText is set, and the CreateAccount analytics branches.
 */
@Preview(
    showBackground = true,
    device = Devices.PIXEL_4_XL,
    showSystemUi = true,
    fontScale = 1f,
    apiLevel = 33,
)
@Composable
internal fun CreateAccountScreenPreview() {
    // Same remembered no-op used for onBack as in the GCDMONLY preview.
    val onValidateClick = remember { { } }
    val viewState = CreteAlphabetIDScreenState(
        firstName = AlphabetTextFieldData(
            id = TextFieldId.FIRSTNAME,
            labelText = R.string.textfieldhint_firstname,
            text = "commune",
            false,
            false,
            false,
            null,
        ),
        lastName = AlphabetTextFieldData(
            id = TextFieldId.LASTNAME,
            labelText = R.string.textfieldhint_lastname,
            text = "bibendum",
            false,
            false,
            false,
            null,
        ),
        email = AlphabetTextFieldData(
            id = TextFieldId.EMAIL,
            labelText = R.string.textfieldhint_email,
            text = "sapientem",
            false,
            false,
            false,
            null,
        ),
        accountType = CreateAccountType.ALPHABET,
        false,
        legalLinkState = LegalLinkState.Success("",""),
        null,
    )
    CreateUserIDContent(
        onBack = onValidateClick,
        viewState = viewState,
        onFirstNameChange = {},
        onLastNameChange = {},
        onEmailChange = {},
        onValidateClick = {},
    )
}
