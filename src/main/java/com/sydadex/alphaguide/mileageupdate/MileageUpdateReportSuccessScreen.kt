/*
 * Shows the success screen after a mileage report. The entry composable sends an analytics event,
 * sets a transparent status bar with light icons, and collects the view model's updated mileage as
 * state. It then passes that value to a content composable that takes plain values and holds no
 * view model. The content builds a dark-themed success layout: a top bar with a close icon, a
 * header that shows the new mileage between two string resources, and a bottom button. The close
 * icon and the button both call the same closeAction. A preview renders the empty layout.
 */
package com.sydadex.alphaguide.mileageupdate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.core.utils.StringWrapper
import com.sydadex.alphaguide.common.view.SuccessScreenHeader
import com.sydadex.alphaguide.common.view.SuccessScreenPreTextHeader
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSuccessScreen
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar

@Composable
fun MileageUpdateReportSuccessScreen(
    viewModel: MileageUpdateLastReadScreenViewModel, closeAction: () -> Unit
) {
    // LaunchedEffect with a constant key runs once when the screen enters composition, so this event
    // is sent once per visit even when the screen recomposes, for example when the mileage value emits.
    LaunchedEffect(Unit) {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.MileageUpdate.reportSuccesful)
    }
    TransparentStatusBar(useDarkStatusIcons = false)
    // collectAsState subscribes to updatedMileageValue, and each new value recomposes this call so
    // the header shows the latest mileage.
    MileageUpdateReportSuccessScreenContent(closeAction, viewModel.updatedMileageValue.collectAsState().value)
}

@Composable
fun MileageUpdateReportSuccessScreenContent(
    closeAction: () -> Unit,
    updatedMileageValue: StringWrapper,
) {
    AlphabetTheme(darkTheme = true) {
        // The mileage text is resolved with getString() during composition, so it is read again on
        // each recomposition.
        AlphabetSuccessScreen(topBarContent = { TopBar(closeAction) },
            content = { SuccessScreenHeader({ }) { SuccessScreenPreTextHeader(preHeader = stringResource(id = R.string.mileageupdate_success_header_subtitle), header = updatedMileageValue.getString(), subTitle = stringResource(id = R.string.mileageupdate_success_body) ) { } } },
            bottomBarContent = { ButtonMediumPrimaryOnDark(title = stringResource(R.string.mileageupdate_success_button), onClick = closeAction) })
    }
}

@Composable
fun TopBar(closeAction: () -> Unit) {
    // The navigation action is a no-op, so the close icon's closeAction is the only handler this
    // bar is given.
    AlphaTopAppBar(
        backgroundColor = Color.Transparent,
        navigationAction = { },
        actions = { CommonToolbarActionItem(icon = R.drawable.ic_ico_close, tint = alpha_white, action = closeAction) }
    )
}

@Preview(showBackground = true, device = "id:pixel_4_xl")
@Composable
fun MileageUpdateReportSuccessScreenPreview() {
    // All slots are left empty, so the preview needs no view model, mileage value or click
    // handler.
    AlphabetTheme(darkTheme = true) {
        AlphabetSuccessScreen(
            topBarContent = { },
            content = { SuccessScreenHeader({ }) { } },
            bottomBarContent = {  }
        )
    }
}
