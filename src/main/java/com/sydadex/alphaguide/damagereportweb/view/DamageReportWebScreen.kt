/*
 * Shows the damage report web screen in Compose. The entry composable collects a view state from a
 * Koin-injected view model and renders either a full-screen error or the main content. The content
 * shows a spinner while loading, then the provider data. It also shows a bottom button that passes
 * the provider URL to MiscUtils.gotoUrl, and tapping the body text copies it to the clipboard.
 * Retry asks the view model to fetch again, and four previews feed hand-built states into the
 * content and error composables.
 */
package com.sydadex.alphaguide.damagereportweb.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.core.domain.model.UnknownError
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetFullScreenErrorWithIcon
import com.sydadex.alphaguide.redesign.composeviews.AlphabetLoadingSpinner
import com.sydadex.alphaguide.redesign.composeviews.AlphabetProviderScreenContent
import com.sydadex.alphaguide.redesign.composeviews.ProviderScreenTestTags
import com.sydadex.alphaguide.redesign.composeviews.ProviderScreenViewData
import com.sydadex.alphaguide.utils.MiscUtils
import org.koin.androidx.compose.koinViewModel

/**
 * The view model defaults to the one Koin resolves for this composition. The default onBack does
 * nothing, so callers that need navigation must pass their own.
 */
@Composable
internal fun DamageReportWebScreen(
    model: DamageReportWebViewModel = koinViewModel(),
    onBack: () -> Unit = {}
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED. The State
    // holder itself, not its value, is handed to the content, so the content reads the latest
    // value whenever it recomposes.
    val providerState =
        model.providerScreenViewData.collectAsStateWithLifecycle()
    // Retry only asks the view model to load again. The screen leaves the error branch once the
    // flow emits a state whose error is null.
    val onRetryAction: () -> Unit = {
        model.getDamageReportWebData()
    }

    AlphabetTheme {
        // The error check comes first, so a state that carries both an error and provider data
        // still shows only the error screen.
        if (providerState.value.error != null) {
            DamageReportWebErrorScreen(onBack, providerState.value.error, onRetryAction)
        } else {
            DamageReportWebContent(
                onBack = onBack,
                providerState = providerState
            )
        }
    }
}

@Composable
fun DamageReportWebContent(
    onBack: () -> Unit,
    providerState: State<DamageReportWebViewState>
) {
    val context = LocalContext.current

    AlphabetScaffold(
        topBar = {
            AlphaTopAppBar(navigationAction = onBack)
        },
        bottomBar = {
            if (!providerState.value.loading) {
                // The button appears whenever loading is false, even when providerScreenViewData
                // is null. In that case a tap does nothing, because the url resolves to null and
                // the let block is skipped.
                ButtonMediumPrimary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("APPOINTMENT_BOOKING_NL_TYRE_CHANGE_PROVIDER_PAGE_GO_TO_PARTNER_BUTTON_TEST_TAG"),
                    title = stringResource(id = R.string.appointment_booking_nl_tyrechange_provider_notyrestorage_button),
                    icon = R.drawable.ic_goto_24_white,
                    onClick = {
                        val url = providerState.value.providerScreenViewData?.providerUrl
                        url?.let {
                            MiscUtils.gotoUrl(context, it)
                        }
                    }
                )
            }
        },
        content = {
            if (providerState.value.loading) {
                // The spinner is centred in a full-size box pushed down by 200dp of top padding,
                // so it sits below the middle rather than at the exact centre.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 200.dp),
                    contentAlignment = Alignment.Center
                ) {
                    AlphabetLoadingSpinner()
                }
            } else if (providerState.value.providerScreenViewData != null) {
                providerState.value.providerScreenViewData?.let { damageProvider ->
                    val clipboardManager = LocalClipboardManager.current
                    // The lambda captures the damageProvider seen at this composition and copies
                    // its body2Data text as an AnnotatedString. A later state change is picked up
                    // on the next recomposition.
                    val onCopy: () -> Unit = {
                        clipboardManager.setText(AnnotatedString(damageProvider.body2Data))
                    }

                    AlphabetProviderScreenContent(
                        providerScreenData = damageProvider,
                        onTextClicked = onCopy
                    )
                }
            }
        },
        contentPadding = PaddingValues(horizontal = 32.dp)
    )

}

@Composable
fun DamageReportWebErrorScreen(
    onBack: () -> Unit,
    errorType: Throwable?,
    onRetry: () -> Unit
) {
    // Only an error equal to NoInternetError gets the network-unavailable texts. Any other
    // throwable, such as the UnknownError() in the preview, falls through to the generic
    // "something wrong" title and the service-unavailable message.
    val errorTitle =
        if (errorType == NoInternetError) stringResource(R.string.generic_network_unavailable_title) else stringResource(
            R.string.generic_something_wrong
        )
    val errorMessage = if (errorType == NoInternetError) {
        stringResource(R.string.generic_network_unavailable_message)
    } else {
        stringResource(R.string.generic_service_unavailable_message)
    }

    // useScaffold is true here, so this error view supplies its own scaffold and back navigation
    // instead of reusing the content's AlphabetScaffold.
    AlphabetFullScreenErrorWithIcon(
        title = errorTitle,
        description = errorMessage,
        buttonTextId = stringResource(R.string.generic_button_tryagain),
        action = onRetry,
        useScaffold = true,
        onBack = onBack
    )
}

@Preview
@Composable
fun DamageReportWebScreenPreview() {
    // The hand-built state is wrapped in remember and mutableStateOf only to satisfy the State
    // parameter of DamageReportWebContent. Nothing ever changes its value.
    val mockUiState = remember {
        androidx.compose.runtime.mutableStateOf(
            DamageReportWebViewState(
                providerScreenViewData = ProviderScreenViewData(
                    R.drawable.ic_damagereportweb,
                    "Provider Name",
                    "123456789",
                    R.string.damagereportweb_header,
                    R.string.damagereportweb_description,
                    R.string.damagereportweb_body2,
                    "Provider Icon",
                    ProviderScreenTestTags(
                        "DAMAGE_REPORT_WEB_PROVIDER_PAGE_TYRE_ICON_TEST_TAG",
                        "DAMAGE_REPORT_WEB_PROVIDER_PAGE_PRE_TEXT_HEADER_TEST_TAG",
                        "DAMAGE_REPORT_WEB_PROVIDER_PAGE_LICENCE_PLATE_INFO_TEST_TAG",
                        "DAMAGE_REPORT_WEB_PROVIDER_PAGE_PROVIDER_INFO_TEST_TAG"
                    )
                ),
                loading = false,
                error = null
            )
        )
    }

    DamageReportWebContent(
        onBack = {},
        providerState = mockUiState
    )
}

@Preview
@Composable
fun DamageReportWebScreenErrorPreview() {
    // The error field is read straight out of the mock state, which mirrors how the real screen
    // passes providerState.value.error through.
    val mockUiState = remember {
        androidx.compose.runtime.mutableStateOf(
            DamageReportWebViewState(
                providerScreenViewData = null,
                loading = false,
                error = UnknownError()
            )
        )
    }

    DamageReportWebErrorScreen(
        onBack = {},
        errorType = mockUiState.value.error,
        onRetry = {}
    )
}

@Preview
@Composable
fun DamageReportWebScreenNoInternetErrorPreview() {
    // Because error is the NoInternetError object itself, the equality check in
    // DamageReportWebErrorScreen picks the network-unavailable title and message.
    val mockUiState = remember {
        androidx.compose.runtime.mutableStateOf(
            DamageReportWebViewState(
                providerScreenViewData = null,
                loading = false,
                error = NoInternetError
            )
        )
    }

    DamageReportWebErrorScreen(
        onBack = {},
        errorType = mockUiState.value.error,
        onRetry = {}
    )
}


@Preview
@Composable
fun DamageReportWebScreenLoadingPreview() {
    // With loading set to true, the content shows the spinner and the bottom bar hides the partner
    // button.
    val mockUiState = remember {
        androidx.compose.runtime.mutableStateOf(
            DamageReportWebViewState(
                providerScreenViewData = null,
                loading = true,
                error = null
            )
        )
    }

    DamageReportWebContent(
        onBack = {},
        providerState = mockUiState
    )
}
