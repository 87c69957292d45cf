/*
 * Shows a consent screen where the user must tick a terms checkbox and press continue before
 * moving on, and registers that screen as a navigation destination. UserApproveConsentScreen reads
 * four state flows from UserConsentViewModel and passes them, with callbacks, into the stateless
 * UserConsentContent, which draws the header, the checkbox row from UserConsentCheckmark and a
 * bottom bar with the privacy link and the continue button. Continue asks the model to validate,
 * and approval comes back through viewState, which then triggers onSuccess.
 * navigateToUserConsentScreen and userConsentPage must agree on the route and argument key
 * declared in this file.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.common.view.SuccessScreenHeader
import com.sydadex.alphaguide.common.view.SuccessScreenHeaderIconWithAnimation
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.legaldocuments.LegalDocumentsActivity
import com.sydadex.alphaguide.redesign.composeviews.AlphabetHyperlinkText
import com.sydadex.alphaguide.redesign.composeviews.AlphabetInfoBox
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.compose.koinViewModel

@Composable
fun UserApproveConsentScreen(
    model: UserConsentViewModel = koinViewModel(),
    onSuccess: () -> Unit,
    setTransparentStatusBar: Boolean = true,
) {
    // Each flow is collected only while the lifecycle is at least STARTED, so updates made while
    // the screen is in the background show up when it returns to the foreground.
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val viewScreenData by model.viewScreenData.collectAsStateWithLifecycle()
    val showConsentError by model.showConsentError.collectAsStateWithLifecycle()
    val legalBundleState by model.legalBundleState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // This callback is called once when the composable is initialized and each time viewState is updated in the model.
    // Everything here will be executed on the main thread.
    LaunchedEffect(viewState) {
        // The effect restarts only when viewState changes, so onSuccess fires once per new
        // approved state rather than on every recomposition. If the composable enters composition
        // again while the state is still approved, it fires again.
        if (viewState.isConsentApproved) onSuccess()
    }
    // This runs on every recomposition with the current screen data, so the tracked screen event
    // follows whichever viewScreenData the model has published.
    logConsentPageOpenedAnalyticsEvent(viewScreenData)

    UserConsentContent(
        shouldWarnUser = showConsentError,
        onContinueClick = {
            AnalyticsModule.analyticsDelegate.trackEvent(viewScreenData.analyticsContinueEvent)
            model.validateConsent()
        },
        onConsentCheckmarkClick = { isAgreed ->
            AnalyticsModule.analyticsDelegate.trackEvent(viewScreenData.analyticsTermsCheckBoxEvent)
            model.onConsentCheckmarkClick(isAgreed)
        },
        onDataPrivacyClick = {
            val state = legalBundleState
            if (state is LegalBundleViewState.Success) {
                // Analytics and navigation happen only after the legal bundle has loaded; in any
                // other LegalBundleViewState the tap does nothing and no event is sent.
                AnalyticsModule.analyticsDelegate.trackEvent(viewScreenData.analyticsDataPolicyEvent)
                // The privacy policy content comes from the loaded bundle, while the header title
                // comes from a local string resource resolved with the composition's context.
                val intent = LegalDocumentsActivity.buildIntent(
                    context,
                    state.legalBundle.privacyPolicy,
                    context.getString(R.string.privacy_header_title),
                    LegalDocumentsActivity.LegalDocumentType.PRIVACY_POLICY
                )
                context.startActivity(intent)
            }
        },
        onTermsConditionsClick = {
            val state = legalBundleState
            if (state is LegalBundleViewState.Success) {
                // This mirrors the privacy branch, but uses the terms event, the bundle's
                // termsAndConditions and the terms document type.
                AnalyticsModule.analyticsDelegate.trackEvent(viewScreenData.analyticsTermsEvent)
                val intent = LegalDocumentsActivity.buildIntent(
                    context,
                    state.legalBundle.termsAndConditions,
                    context.getString(R.string.terms_header_title),
                    LegalDocumentsActivity.LegalDocumentType.TERMS_AND_CONDITIONS
                )
                context.startActivity(intent)
            }
        },
        setTransparentStatusBar = setTransparentStatusBar,
        screenData = viewScreenData
    )
}

/**
 * The same key is used in both the route pattern and the navigate call, so renaming it in one
 * place alone would stop the argument from matching.
 */
private const val ArgUserConsentTypeKey = "userConsentType"
/**
 * The argument is a query parameter, so the route also matches "user_consent_screen" with no
 * argument, and the declared default is used in that case.
 */
private const val CONSENT_PAGE_ROUTE = "user_consent_screen?$ArgUserConsentTypeKey={$ArgUserConsentTypeKey}"

/**
 * Function for navigation into UserConsentScreen
 */
fun NavController.navigateToUserConsentScreen(consentPageType: ConsentPageType) {
    // The type is inserted through its string form; for example, USER_CONSENT_PAGE gives
    // "user_consent_screen?userConsentType=USER_CONSENT_PAGE".
    this.navigate("user_consent_screen?$ArgUserConsentTypeKey=$consentPageType")
}

/**
 * Adds the user consent screen destination to this graph
 */
fun NavGraphBuilder.userConsentPage(onSuccess: () -> Unit) {
    composable(
        route = CONSENT_PAGE_ROUTE,
        arguments = listOf(navArgument(ArgUserConsentTypeKey) {
            // This default applies whenever the route is opened without the query parameter.
            defaultValue = ConsentPageType.USER_CONSENT_PAGE
        }),
    ) { backStackEntry ->
        AlphabetTheme(true) {
            // The status bar is set up here, and setTransparentStatusBar = false is passed below
            // so that UserConsentContent does not set it a second time.
            val systemUiController = rememberSystemUiController()
            TransparentStatusBar(systemUiController, false)
            UserApproveConsentScreen(
                onSuccess = onSuccess,
                setTransparentStatusBar = false
            )
        }
    }
}

/**
 * @param modifier [Modifier] to be applied to this layout node.
 * @param text Composable text label to be just right of the checkbox.
 * @param shouldWarnUser error UI is displayed if true value is provided.
 * @param onConsentCheckmarkClick callback with isConsented boolean value to be passed inside.
 */
@Composable
fun UserConsentCheckmark(
    modifier: Modifier = Modifier,
    text: @Composable () -> Unit,
    shouldWarnUser: Boolean = false,
    onConsentCheckmarkClick: (isConsented: Boolean) -> Unit,
) {
    // The checked state is held only in this composable and starts unchecked each time it enters
    // composition; the model learns of changes only through the callback, never the other way
    // round.
    var isConsented: Boolean by remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The local state is updated before the callback, so the caller always receives the
            // new value; for example, ticking an empty box reports true.
            Checkbox(
                checked = isConsented,
                onCheckedChange = {
                    isConsented = it
                    onConsentCheckmarkClick(isConsented)
                },
                modifier = Modifier.size(32.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = AlphaTheme.colors.onSurface
                ),
                enabled = true
            )
            text()
        }
        // The warning fades in from 30% opacity and fades out to fully transparent whenever
        // shouldWarnUser flips, without moving the checkbox row above it.
        AnimatedVisibility(
            visible = shouldWarnUser,
            enter = fadeIn(initialAlpha = 0.3f),
            exit = fadeOut(targetAlpha = 0.0f)
        ) {
            AlphabetInfoBox(
                text = stringResource(R.string.uam_approve_terms),
                iconRes = R.drawable.ic_error_attention_24
            )
        }
    }
}

/**
 * This must be a composable because RegisterComposeScreenTracking is called inside composition.
 */
@Composable
fun logConsentPageOpenedAnalyticsEvent(data: UserConsentScreenData) {
    RegisterComposeScreenTracking(data.analyticsScreenEvent)
}

/**
 * @param shouldWarnUser error UI is displayed if true value is provided.
 * @param onContinueClick callback invoked when the continue button is clicked.
 * @param onConsentCheckmarkClick callback invoked when checkbox is clicked with isConsented value.
 * @param onDataPrivacyClick callback invoked when data privacy related hyperlink is clicked.
 * @param onTermsConditionsClick callback invoked when "terms and conditions" related hyperlink is clicked.
 * @param setTransparentStatusBar whether the status bar is made transparent. Setting transparent status bar by default.
 */
@Composable
fun UserConsentContent(
    shouldWarnUser: Boolean,
    onContinueClick: () -> Unit,
    onConsentCheckmarkClick: (isConsented: Boolean) -> Unit,
    onDataPrivacyClick: () -> Unit,
    onTermsConditionsClick: () -> Unit,
    setTransparentStatusBar: Boolean = true,
    screenData: UserConsentScreenData,
) {
    AlphabetTheme(true) {
        // A caller that has already set the status bar passes false here, which avoids a second
        // call to the system UI controller.
        if (setTransparentStatusBar) {
            val systemUiController = rememberSystemUiController()
            TransparentStatusBar(systemUiController, false)
        }
        // The gradient is drawn on the outer box, and the scaffold uses a transparent background
        // so the gradient shows through behind both content and bottom bar.
        Box(
            Modifier
                .background(Brush.linearGradient(AlphaTheme.colors.gradient.darkGradiantColors))
                .fillMaxSize()
        ) {
            // The insets padding keeps the header and the bottom buttons clear of the status and
            // navigation bars, while the gradient still runs behind them.
            AlphabetScaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                backgroundColor = Color.Transparent,
                topBar = {},
                bottomBar = {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The privacy link sits in the bottom bar with the continue button, so it
                        // stays pinned to the bottom with the button rather than moving with the
                        // main content.
                        AlphabetHyperlinkText(
                            fullText = stringResource(id = R.string.uam_add_contract_privacy_title),
                            linkText = listOf(
                                stringResource(R.string.uam_add_contract_privacy_link)
                            ),
                            textAlign = TextAlign.Center,
                            onLinkClick = { onDataPrivacyClick() }
                        )
                    }
                    ButtonMediumPrimaryOnDark(
                        onClick = { onContinueClick() },
                        title = stringResource(id = R.string.generic_continue),
                        modifier = Modifier.background(Color.Transparent)
                    )
                },
                contentArrangement = Arrangement.spacedBy(40.dp),

                contentPadding = PaddingValues(horizontal = 32.dp, vertical = 0.dp)
            ) {
                // The icon, title and description all come from resource ids in screenData, so
                // each ConsentPageType can show different text and animation with the same layout.
                SuccessScreenHeader(
                    icon = {
                        SuccessScreenHeaderIconWithAnimation(
                            rawRes = screenData.icon
                        )
                    },
                    header = stringResource(id = screenData.title),
                    subTitle = stringResource(id = screenData.description)
                )
                // The label contains its own terms link, so tapping the link opens the terms
                // through onTermsConditionsClick, separately from toggling the checkbox.
                UserConsentCheckmark(
                    text = {
                        AlphabetHyperlinkText(
                            fullText = stringResource(id = R.string.uam_add_contract_termsandconditions),
                            linkText = listOf(
                                stringResource(id = R.string.uam_add_contract_termsandconditions_link)
                            ),
                            onLinkClick = { onTermsConditionsClick() }
                        )
                    },
                    shouldWarnUser = shouldWarnUser,
                    onConsentCheckmarkClick = { onConsentCheckmarkClick(it) }
                )
            }
        }
    }
}

/**
 * The preview renders only an empty themed surface on a Pixel 4 XL at API 33; none of the consent
 * content appears in it.
 */
@Preview(
    device = "id:pixel_4_xl",
    showBackground = true,
    showSystemUi = true,
    apiLevel = 33,
    fontScale = 1.0f
)
@Composable
fun UserConsentScreenPreview() {
    AlphabetTheme(true) {}
}
