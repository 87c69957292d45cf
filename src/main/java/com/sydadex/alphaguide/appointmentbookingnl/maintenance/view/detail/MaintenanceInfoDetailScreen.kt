/*
 * Renders a maintenance-provider detail screen in Jetpack Compose from the view model's
 * infoViewData state. The top-level screen collects that state and wires three actions: the top
 * bar's back button calls goBack, the bottom button opens the provider URL through
 * MiscUtils.gotoUrl, and tapping the licence plate copies it to the clipboard. Content lays out an
 * icon, a header whose body text depends on the provider type, and an optional tappable
 * licence-plate row. TopBar and BottomBar are thin wrappers over shared components, and each
 * element carries a test tag for UI tests.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.data.MaintenanceInfoResponse
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.MaintenanceInfoMainViewModel
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextWithIcon
import com.sydadex.alphaguide.redesign.composeviews.BackNavigationButton
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.sydadex.alphaguide.utils.MiscUtils

@Composable
fun MaintenanceInfoDetailScreen(
    viewModel: MaintenanceInfoMainViewModel,
    goBack: () -> Unit,
) {
    // collectAsState recomposes the screen whenever infoViewData emits. Because viewData is a
    // delegated local, the click lambdas below read the current state value when they run.
    val viewData by viewModel.infoViewData.collectAsState()
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    AlphabetScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(AlphaTheme.colors.surface),
        topBar = { TopBar(goBack) },
        bottomBar = { BottomBar(onClick = { MiscUtils.gotoUrl(context, viewData.providerUrl) }) },
        contentPadding = PaddingValues(horizontal = 32.dp),
    ) {
        // A null plate would copy an empty string, but Content only shows the copy row when
        // licensePlate is non-null.
        Content(viewData, onCopyClicked = {
            clipboardManager.setText(AnnotatedString(viewData.licensePlate ?: ""))
        })
    }
}

@Composable
internal fun Content(data: MaintenanceInfoDetailViewData, onCopyClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .imePadding()
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            modifier = Modifier
                .padding(top = 32.dp)
                .size(80.dp)
                .testTag("APPOINTMENT_BOOKING_NL_MAINTENANCE_BOOKING_PAGE_MAINTENANCE_ICON_TEST_TAG"),
            painter = painterResource(id = R.drawable.ic_maintenance),
            contentDescription = null,
            tint = AlphaTheme.colors.primary,
        )
        // The header title formats providerName into its string resource.
        PreTextHeaderComp(
            modifier = Modifier
                .padding(top = 32.dp)
                .testTag("APPOINTMENT_BOOKING_NL_MAINTENANCE_BOOKING_PAGE_PRE_TEXT_HEADER_TEST_TAG"),
            title = stringResource(id = R.string.maintenance_info_detail_header, data.providerName),
            description = stringResource(
                id = when (data.providerType) {
                    // Only ProviderType.BOTH gets the choose-provider body. Every other value
                    // falls back to the generic body.
                    MaintenanceInfoResponse.ProviderType.BOTH -> R.string.maintenance_info_detail_choose_provider_body
                    else -> R.string.maintenance_info_detail_body
                },
            ),
        )
        // The whole row is left out when licensePlate is null. Inside the block, it is the
        // non-null plate, which is formatted into the row's text.
        data.licensePlate?.let {
            AlphabetTextWithIcon(
                modifier = Modifier
                    .padding(top = 16.dp)
                    // Clickable without ripple indication
                    .composed {
                        // composed lets remember run inside the modifier, so the interaction
                        // source survives recomposition. Setting indication to null removes the
                        // ripple but keeps the tap handling.
                        clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                            onCopyClicked.invoke()
                        }
                    }
                    .testTag("APPOINTMENT_BOOKING_NL_MAINTENANCE_BOOKING_PAGE_LICENSE_PLATE_TEST_TAG"),
                text = stringResource(id = R.string.maintenance_info_detail_body2, it),
                trailingIcon = R.drawable.ic_copy,
            )
        }
    }
}

@Composable
internal fun BottomBar(onClick: () -> Unit) {
    // The button only forwards onClick. Opening the URL is decided by the caller.
    ButtonMediumPrimary(
        stringResource(id = R.string.maintenance_info_detail_bottom_button_title),
        onClick = onClick,
        modifier = Modifier.testTag("APPOINTMENT_BOOKING_NL_MAINTENANCE_BOTTOM_BAR_BUTTON_TEST_TAG"),
        icon = R.drawable.action_ico_gotoweb_32,
    )
}

@Composable
internal fun TopBar(closeAction: () -> Unit) {
    // Only a navigation icon is supplied. closeAction is the goBack passed into the screen.
    AlphaTopAppBar(
        navigationIcon = { BackNavigationButton(action = closeAction) },
    )
}
