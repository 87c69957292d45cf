/*
 * Shows the appointment booking home screen. A stateful entry composable gets its view model
 * through Koin, collects the view state in a lifecycle-aware way, starts one service fetch on
 * first composition, and passes state and callbacks to a stateless content composable. The content
 * chooses between a full-screen error with a retry button and a feature home screen. That home
 * screen shows a loading spinner and one clickable row per service type in the list, each row
 * built from an ABNLHomeServiceItem picked by type. The preview renders the content directly, so
 * it needs no view model.
 */
package com.sydadex.alphaguide.appointmentbookingnl

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.appointmentbookingnl.view.model.ABNLHomeViewState
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetFeatureHomeScreen
import com.sydadex.alphaguide.redesign.composeviews.AlphabetFullScreenErrorWithIcon
import com.sydadex.alphaguide.redesign.composeviews.AlphabetLoadingSpinner

@Composable
fun ABNLHomeScreen(
    onBack: () -> Unit,
    navigateToMaintenance: () -> Unit,
    navigateToTyreInfo: () -> Unit,
    model: ABNLHomeViewModel = koinViewModel(),
) {
    val viewData: ABNLHomeViewState by model.viewState.collectAsStateWithLifecycle()
    // Remembered with model as the key, so the same lambda instance is passed down across
    // recompositions and changes only if a different view model is supplied. It serves both the
    // initial load and every retry button.
    val retryAction = remember(model) { { model.fetchABNLServices() } }

    // The Unit key runs the fetch once when the screen enters composition, not on each
    // recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) { retryAction.invoke() }

    ABNLHomeScreenContent(
        onBack = onBack,
        navigateToMaintenance = navigateToMaintenance,
        navigateToTyreInfo = navigateToTyreInfo,
        retryAction = retryAction,
        viewData = viewData,
    )
}

@Composable
private fun ABNLHomeScreenContent(
    onBack: () -> Unit,
    navigateToMaintenance: () -> Unit,
    navigateToTyreInfo: () -> Unit,
    retryAction: () -> Unit,
    viewData: ABNLHomeViewState,
) {
    AlphabetScaffold(
        topBar = {
            val onBackAction = remember(onBack) { { onBack() } }
            AlphaTopAppBar(navigationAction = onBackAction)
        },
        contentPadding = PaddingValues(horizontal = 32.dp),
        contentArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // An error takes precedence over everything else, so while it is set neither the spinner
        // nor the service rows are drawn.
        if (viewData.error != null) {
            // There is no else branch: if error is non-null but neither noInternetError nor
            // genericError is true, the scaffold body stays empty and no retry is offered.
            when {
                viewData.error.noInternetError -> showError(
                    title = stringResource(R.string.network_error_fullscreen_title),
                    body = stringResource(R.string.network_error_fullscreen_body),
                    onRetry = retryAction,
                )

                viewData.error.genericError -> showError(
                    title = stringResource(R.string.generic_something_wrong),
                    body = stringResource(R.string.appointment_booking_nl_tyrechange_information_error_generic_body),
                    onRetry = retryAction,
                )
            }
        } else AlphabetFeatureHomeScreen(
            title = stringResource(R.string.appointment_booking_nl_home_title),
            subtitle = stringResource(R.string.appointment_booking_nl_home_subtitle),
            body = stringResource(R.string.appointment_booking_main_services_note),
            content = {
                if (viewData.isLoading) Box(
                    modifier = Modifier.fillMaxSize().padding(top = 200.dp),
                    contentAlignment = Alignment.Center,
                ) { AlphabetLoadingSpinner() }
                if (viewData.list.isNotEmpty()) {
                    // The loading check above and this list check are independent. A spinner and
                    // rows can therefore appear together when isLoading is true and the list is
                    // non-empty. With isLoading false and an empty list, only the title, subtitle
                    // and body texts show.
                    Spacer(modifier = Modifier.padding(top = 16.dp))
                    // Rows follow list order one-to-one, so a repeated service type in the list
                    // yields a repeated row.
                    viewData.list.forEach { type ->
                        when (type) {
                            AppointmentBookingServiceType.TYRE_CHANGE ->
                                ABNLHomeServiceListItem(ABNLHomeServiceItem.getTyreInfoViewData(navigateToTyreInfo))

                            AppointmentBookingServiceType.MAINTENANCE ->
                                ABNLHomeServiceListItem(ABNLHomeServiceItem.getMaintenanceInfoViewData(navigateToMaintenance))
                        }
                    }
                }
            },
        )
    }
}

@Composable
fun ABNLHomeServiceListItem(item: ABNLHomeServiceItem) {
    // Keyed on item, so the click lambda is rebuilt only when a non-equal item arrives.
    val onClick = remember(item) { { item.onClick() } }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .testTag(item.testTag),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both icons are decorative with no content description, so accessibility services
            // read only the title text of the row.
            Icon(
                painter = painterResource(item.icon),
                contentDescription = null,
                modifier = Modifier.requiredSize(32.dp),
                tint = alpha_blue,
            )
            Text(
                text = stringResource(item.title),
                modifier = Modifier.weight(1f),
                style = AlphaTheme.typography.h4_regular,
            )
            Icon(
                painter = painterResource(R.drawable.ico_arrowlink),
                contentDescription = null,
                tint = alpha_blue,
            )
        }
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = alpha_light_grey,
        )
    }
}

/**
 * Wraps the full-screen error. The default button text is resolved from a string resource during
 * composition and passed on as ready text.
 */
@Composable
private fun showError(
    title: String,
    body: String,
    buttonText: String = stringResource(R.string.generic_button_tryagain),
    onRetry: () -> Unit,
) {
    AlphabetFullScreenErrorWithIcon(
        title = title,
        description = body,
        buttonTextId = buttonText,
        action = onRetry,
    )
}

@Preview
@Composable
fun ABNLHomeScreenPreview() {
    // Calls the content composable with no-op callbacks and isLoading set, leaving the other state
    // fields at their defaults. No Koin lookup or view model is involved.
    ABNLHomeScreenContent(
        onBack = {},
        navigateToMaintenance = {},
        navigateToTyreInfo = {},
        retryAction = {},
        viewData = ABNLHomeViewState(isLoading = true),
    )
}
