/*
 * Shows the car delivery details screen from the view state of a CarDeliveryViewModel, switching
 * between a no-internet error layout and the normal details layout. ShowCarDeliveryDetails
 * collects the state, then passes callbacks that combine navigation and analytics down to
 * ShowNoInternetScreen or ShowCarDeliveryDetailsContent, which only read the view data they are
 * given. Retry calls back into the view model's checkForUpcomingContract. The back and "view all"
 * actions log an analytics event before they use the NavController. Two previews render each
 * layout from mock or generated data, with no view model involved.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetBottomSheetScaffold
import com.sydadex.alphaguide.redesign.composeviews.AlphabetFullScreenErrorWithIcon
import com.sydadex.alphaguide.redesign.composeviews.AlphabetListItem
import com.sydadex.alphaguide.redesign.composeviews.BackNavigationButton
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar

/**
 * Picks the layout to show from the current view state and owns every side effect (analytics,
 * navigation, retry), so the content composables below stay free of them.
 */
@Composable
fun ShowCarDeliveryDetails(
    viewModel: CarDeliveryViewModel,
    navController: NavController
) {
    // Collection runs only while the lifecycle is at least STARTED, and each emitted state
    // recomposes this function and chooses the branch again.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // The connection check comes before the null check on detailsViewData, so a
    // NO_CONNECTION_ERROR wins even when details from an earlier load are still in the state; any
    // other error type falls through to the details branch.
    if (viewState.errorType == CarDeliveryViewModel.CarDeliveryErrorType.NO_CONNECTION_ERROR) {
        // Show custom design to handle NoInternet state
        TransparentStatusBar(useDarkStatusIcons = true)
        // Retry only asks the view model to load again; this screen leaves the error layout once a
        // new state arrives whose errorType is no longer NO_CONNECTION_ERROR.
        ShowNoInternetScreen(
            viewData = viewState.noInternetViewData,
            retryAction = { viewModel.checkForUpcomingContract() },
            topBarNavigationAction = {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryCurrentStatusBackButtonClicked)
                navController.navigateUp()
            }
        )
    } else {
        // When there is no connection error and detailsViewData is null, neither branch draws
        // anything, so the screen stays empty until data arrives.
        viewState.detailsViewData?.let { viewData ->
            // Show normal details view
            TransparentStatusBar(useDarkStatusIcons = false)
            // Each callback logs its analytics event first and then navigates, so the event is
            // sent even if the navigation call throws; "view all" uses the generated action to the
            // all-status destination.
            ShowCarDeliveryDetailsContent(
                topBarNavigationAction = {
                    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryCurrentStatusBackButtonClicked)
                    navController.navigateUp()
                },
                onClickViewAllText = {
                    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryCurrentStatusViewAllstatusButtonClicked)
                    navController.navigate(CarDeliveryDetailsFragmentDirections.actionToAllStatus())
                },
                viewData = viewData,
            )
        }
    }
}

/**
 * Error layout built only from string resource ids in viewData, resolved here with stringResource;
 * it applies AlphabetTheme itself, so it can be rendered without an outer theme.
 */
@Composable
fun ShowNoInternetScreen(
    viewData: CarDeliveryNoInternetScreenViewData,
    retryAction: () -> Unit,
    topBarNavigationAction: () -> Unit
) {
    AlphabetTheme {
        AlphabetScaffold(
            topBar = {
                AlphaTopAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .systemBarsPadding(),
                    backgroundColor = Color.Transparent,
                    navigationIcon = {
                        BackNavigationButton(
                            tint = AlphaTheme.colors.primary,
                            action = topBarNavigationAction
                        )
                    }
                )
            },
            contentPadding = PaddingValues(horizontal = 32.dp),
            content = {
                AlphabetFullScreenErrorWithIcon(
                    title = stringResource(id = viewData.titleRes),
                    description = stringResource(id = viewData.descriptionRes),
                    buttonTextId = stringResource(id = viewData.buttonTextRes),
                    action = retryAction
                )
            }
        )
    }
}

/**
 * The opt-in lets this function call API marked with ExperimentalMaterial3Api; the default no-op
 * callbacks let the preview render it without a NavController.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowCarDeliveryDetailsContent(
    modifier: Modifier = Modifier,
    topBarNavigationAction: () -> Unit = {},
    onClickViewAllText: () -> Unit = {},
    viewData: CarDeliveryDetailsViewData
) {
    // This content is only reached once detailsViewData is non-null, so there is nothing to wait
    // for here.
    AlphabetBottomSheetScaffold(
        modifier = modifier,
        containerContent = {
            PreTextHeaderComp(
                title = stringResource(id = viewData.profileItem.titleStringRes),
                subTitle = stringResource(id = viewData.profileItem.subTitleStringRes),
                description = viewData.profileItem.description,
                color = AlphaTheme.colors.onPrimary,
            )
            AlphabetListItem(
                title = stringResource(id = viewData.profileItem.dateTitle),
                desc = viewData.profileItem.dateDescription,
                color = AlphaTheme.colors.onPrimary,
                showDivider = false
            )
        },

        expandedTopSpaceMaxHeight = CarDeliveryDetailsViewData.DEFAULT_EXPANDED_TOP_SPACE_MAX_HEIGHT,
        containerHeight = CarDeliveryDetailsViewData.DEFAULT_CONTAINER_HEIGHT,
        containerBackgroundImage = R.drawable.car_delivery_details_bg,
        contentHolderColumnPaddings = PaddingValues(horizontal = 32.dp),
        contentHolderColumnArrangement = Arrangement.spacedBy(24.dp),
        sheetContainerColor = AlphaTheme.colors.background,

        topBar = {
            AlphaTopAppBar(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding(),
                backgroundColor = Color.Transparent,
                navigationIcon = {
                    BackNavigationButton(
                        tint = AlphaTheme.colors.onPrimary,
                        action = topBarNavigationAction
                    )
                }
            )
        },
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // This inner column adds 16 dp of horizontal padding inside the outer 16 dp, so
                // the list items and the status row sit 32 dp from the sheet edge, while the
                // status card at the bottom sits only 16 dp in.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    AlphabetListItem(
                        title = stringResource(id = viewData.sheetItem.contractItem.contractTitleRes),
                        desc = viewData.sheetItem.contractItem.contractDescription,
                    )

                    AlphabetListItem(
                        title = stringResource(id = viewData.sheetItem.licensePlateItem.licensePlateTitleRes),
                        desc = viewData.sheetItem.licensePlateItem.licensePlateDescription
                    )

                    // With SpaceBetween, the status title stays at the start and the "view all"
                    // link is pushed to the end edge of the row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = viewData.sheetItem.currentStatusItem.statusTextRes),
                            style = AlphaTheme.typography.h2_regular,
                        )
                        // Only this text is clickable, so it is the single way into the all-status
                        // screen from here.
                        Text(
                            text = stringResource(id = viewData.sheetItem.currentStatusItem.viewAllTextRes),
                            style = AlphaTheme.typography.h5_regular_underline,
                            color = AlphaTheme.colors.primary,
                            modifier = Modifier.clickable(onClick = onClickViewAllText)
                        )
                    }
                }
                // The card takes the status card data from the sheet item as it is, with no null
                // handling, because viewData is non-null here.
                CarDeliveryStatusCard(viewData.sheetItem.statusCard)
                // The outer column's spacedBy(16.dp) also puts a gap before this spacer, so the
                // card ends with 16 + 32 = 48 dp of space below it.
                Spacer(modifier = Modifier.height(32.dp))
            }
        },
    )
}

/**
 * Renders the details layout from CarDeliveryMockData.upcomingContract through the same
 * createCarDeliveryDetailsViewData mapping, leaving both callbacks as no-ops.
 */
@Preview
@Composable
fun ShowCarDeliveryDetailsPreview() {
    // The theme wrapper is needed because ShowCarDeliveryDetailsContent, unlike
    // ShowNoInternetScreen, does not apply AlphabetTheme itself.
    AlphabetTheme {
        ShowCarDeliveryDetailsContent(
            viewData = createCarDeliveryDetailsViewData(CarDeliveryMockData.upcomingContract),
        )
    }
}

/**
 * Renders the error layout with the resources from createNoInternetViewData; retry and back do
 * nothing here.
 */
@Preview
@Composable
fun ShowNoInternetScreenPreview() {
    // ShowNoInternetScreen already applies AlphabetTheme, so this outer theme just nests around
    // it.
    AlphabetTheme {
        ShowNoInternetScreen(
            viewData = createNoInternetViewData(),
            retryAction = {},
            topBarNavigationAction = {}
        )
    }
}
