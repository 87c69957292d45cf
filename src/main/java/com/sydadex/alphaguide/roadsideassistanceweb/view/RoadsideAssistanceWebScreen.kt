/*
 * Renders the roadside assistance provider screen with Jetpack Compose. It picks a full-screen
 * error, a loading spinner or provider details from one state value collected from the view model.
 * The entry composable checks the state's error field first, so an error replaces both loading and
 * content. The error screen's retry button calls getRoadsideAssistanceWebData on the same view
 * model. The content composable takes the State object itself and reads its value inside the
 * scaffold slots. Four previews build fixed states to show content, both error kinds and loading.
 */
package com.sydadex.alphaguide.roadsideassistanceweb.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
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

@Composable
fun RoadsideAssistanceWebScreen(
    model: RoadsideAssistanceWebViewModel = koinViewModel(), onBack: () -> Unit = {}
) {
    // Collection is lifecycle-aware, so the flow is only collected while the lifecycle is at least
    // STARTED, and the last collected value is kept otherwise.
    val providerState = model.providerScreenViewData.collectAsStateWithLifecycle()
    AlphabetTheme {
        // Error takes priority over loading: a state with error set and loading true still shows
        // the error screen, not the spinner.
        if (providerState.value.error != null) {

            // Retrying does not clear the error here; the screen only leaves this branch once the
            // view model emits a state whose error is null.
            RoadsideAssistanceWebErrorScreen(
                onBack = onBack,
                error = providerState.value.error,
                onRetry = { model.getRoadsideAssistanceWebData() }
            )
        } else {
            RoadsideAssistanceWebContent(onBack = onBack, providerState = providerState)
        }
    }
}

@Composable
fun RoadsideAssistanceWebErrorScreen(onBack: () -> Unit, error: Throwable?, onRetry: () -> Unit) {
    // The check uses equality against the NoInternetError object, so every other throwable,
    // including UnknownError, gets the generic texts. Title and message use the same test, so they
    // always come as a matching pair.
    val title =
        if (error == NoInternetError) stringResource(R.string.generic_network_unavailable_title) else stringResource(
            R.string.generic_something_wrong
        )
    val message =
        if (error == NoInternetError) stringResource(R.string.generic_network_unavailable_message) else stringResource(
            R.string.generic_service_unavailable_message
        )
    AlphabetFullScreenErrorWithIcon(
        title = title,
        description = message,
        buttonTextId = stringResource(R.string.generic_button_tryagain),
        action = onRetry,
        onBack = onBack,
        useScaffold = true
    )
}

@Composable
fun RoadsideAssistanceWebContent(
    onBack: () -> Unit, providerState: State<RoadsideAssistanceWebViewState>
) {
    // The context is read during composition because the click lambda below runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    AlphabetScaffold(topBar = {
        AlphaTopAppBar(navigationAction = onBack)
    }, bottomBar = {
        if (!providerState.value.loading) {
            ButtonMediumPrimary(
                title = stringResource(R.string.roadsideassistanceweb_home_button), onClick = {
                    providerState.value.providerScreenViewData?.providerPhoneNumber?.let {
                        // This is reached only when both the view data and its phone number are
                        // non-null; a null at either step skips the call silently.
                        MiscUtils.callPhoneNumber(
                            context, it
                        )
                    }
                }, modifier = Modifier
                    .fillMaxWidth()
                    .testTag("ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_GO_TO_PARTNER_BUTTON_TEST_TAG"),
                icon = R.drawable.ic_mobile_24_white
            )
        }
    }, contentPadding = PaddingValues(horizontal = 32.dp)
    ) {
        // Not loading with null view data leaves the body empty. The bottom button still appears
        // in that case.
        if (providerState.value.loading) {
            // Display loading content within the common layout
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 200.dp),
                contentAlignment = Alignment.Center
            ) {
                // The spinner is centred in a full-size box whose top padding pushes it 200dp down
                // from the top bar.
                AlphabetLoadingSpinner()
            }
        } else if (providerState.value.providerScreenViewData != null) {
            // Display provider content within the common layout
            providerState.value.providerScreenViewData?.let { viewData ->
                AlphabetProviderScreenContent(providerScreenData = viewData)
            }
        }
    }
}

@Preview
@Composable
fun RoadsideAssistanceWebScreenPreview() {

    // remember keeps one MutableState across recompositions, and a MutableState is a State, so it
    // can be passed directly to RoadsideAssistanceWebContent.
    val providerState = remember {
        mutableStateOf(
            RoadsideAssistanceWebViewState(
                providerScreenViewData = ProviderScreenViewData(
                    icon = R.drawable.ic_feature_roadside,
                    providerName = "Provider Name",
                    title = R.string.roadsideassistanceweb_home_title,
                    body = R.string.roadsideassistanceweb_home_body,
                    contentDescription = "Provider Icon",
                    providerScreenTestTags = ProviderScreenTestTags(
                        iconTestTag = "ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_TYRE_ICON_TEST_TAG",
                        preTextHeaderTestTag = "ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_PRE_TEXT_HEADER_TEST_TAG",
                        secondBodyTestTag = "ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_LICENCE_PLATE_INFO_TEST_TAG",
                        headerTestTag = "ROADSIDE_ASSISTANCE_WEB_PROVIDER_PAGE_PROVIDER_INFO_TEST_TAG"
                    ),
                ), loading = false, error = null
            )
        )
    }

    // Render preview content
    RoadsideAssistanceWebContent(
        onBack = {}, providerState = providerState
    )
}

@Preview
@Composable
fun RoadsideAssistanceWebScreenErrorPreview() {

    // UnknownError is not NoInternetError, so this preview shows the generic "something wrong"
    // title and the service-unavailable message.
    val providerState = remember {
        mutableStateOf(
            RoadsideAssistanceWebViewState(
                providerScreenViewData = null,
                loading = false,
                error = UnknownError()
            )
        )
    }

    // Render preview content
    RoadsideAssistanceWebErrorScreen(
        onBack = {}, error = providerState.value.error, onRetry = {}
    )
}

@Preview
@Composable
fun RoadsideAssistanceWebScreenNoInternetErrorPreview() {

    // This state takes the NoInternetError branch and shows the network-unavailable title and
    // message.
    val providerState = remember {
        mutableStateOf(
            RoadsideAssistanceWebViewState(
                providerScreenViewData = null,
                loading = false,
                error = NoInternetError
            )
        )
    }

    // Render preview content
    RoadsideAssistanceWebErrorScreen(
        onBack = {}, error = providerState.value.error, onRetry = {}
    )
}

@Preview
@Composable
fun RoadsideAssistanceWebScreenLoadingPreview() {

    // With loading true, this preview shows the spinner and hides the bottom call button.
    val providerState = remember {
        mutableStateOf(
            RoadsideAssistanceWebViewState(
                providerScreenViewData = null, loading = true, error = null
            )
        )
    }

    RoadsideAssistanceWebContent(
        onBack = {}, providerState = providerState
    )
}
