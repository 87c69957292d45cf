/*
 * Renders the car delivery status screen. A Compose entry point collects the view model's state
 * with lifecycle awareness and passes it, with back and retry callbacks, to a stateless content
 * composable. That content shows either a full-screen no-connection error with a retry button or,
 * when status data is present, a header followed by status cards joined by vertical dotted
 * delimiters. Each delimiter stacks optional half dots around a run of small rounded bars. Two
 * previews drive the stateless content directly with hand-built view states.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetFullScreenErrorWithIcon
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.sydadex.alphaguide.redesign.composeviews.StatusBar

@Composable
fun ShowCarDeliveryAllStatus(
    viewModel: CarDeliveryViewModel,
    navController: NavController,
) {
    StatusBar(color = AlphaTheme.colors.background, useDarkStatusIcons = true)
    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // the content below.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // The back callback logs its analytics event before navigating up. Retry asks the view model
    // to check for an upcoming contract again, which is expected to emit a new view state.
    ShowCarDeliveryAllStatusContent(
        viewState = viewState,
        navigateUp = {
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarDelivery.cardeliveryDelivererystatusBackButtonClicked)
            navController.navigateUp()
        },
        retryAction = {
            viewModel.checkForUpcomingContract()
        },
    )
}

@Composable
fun ShowCarDeliveryAllStatusContent(
    modifier: Modifier = Modifier,
    viewState: CarDeliveryViewModel.ViewState,
    navigateUp: () -> Unit,
    retryAction: () -> Unit,
) {
    // Only NO_CONNECTION_ERROR selects the error layout. Any other error type falls through to the
    // status branch.
    val showConnectionError =
        viewState.errorType == CarDeliveryViewModel.CarDeliveryErrorType.NO_CONNECTION_ERROR
    // The error layout gets 32dp horizontal padding here, while the status layout uses zero
    // padding because its header and card column set their own insets.
    AlphabetScaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            AlphaTopAppBar(backgroundColor = AlphaTheme.colors.background, navigationAction = navigateUp)
        },
        backgroundColor = AlphaTheme.colors.background,
        contentPadding = if (showConnectionError) PaddingValues(horizontal = 32.dp) else PaddingValues(
            0.dp,
        ),
        contentArrangement = Arrangement.spacedBy(0.dp),
        content = {
            when (showConnectionError) {
                true -> {
                    AlphabetFullScreenErrorWithIcon(
                        title = stringResource(id = viewState.noInternetViewData.titleRes),
                        description = stringResource(id = viewState.noInternetViewData.descriptionRes),
                        buttonTextId = stringResource(id = viewState.noInternetViewData.buttonTextRes),
                        action = retryAction,
                    )
                }

                false -> {
                    // A null allStatusViewData leaves the status branch empty, so only the top app
                    // bar and background are drawn.
                    viewState.allStatusViewData?.let { statusViewData ->
                        PreTextHeaderComp(title = stringResource(id = statusViewData.profileItem.title), description = stringResource(id = statusViewData.profileItem.subTitle), modifier = Modifier.padding(start = 32.dp, bottom = 16.dp))
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 16.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            statusViewData.statusCardList.forEach { statusCard ->
                                CarDeliveryStatusCard(
                                    statusCard,
                                )
                                // A delimiter is drawn only after cards that carry cardDelimiter
                                // data, so a card such as the last one can leave it out.
                                statusCard.cardDelimiter?.let {
                                    DeliveryStatusCardDelimiter(
                                        showTopHalfDot = it.showTopHalfDot,
                                        totalHorizontalDots = it.totalHorizontalDots,
                                        showBottomHalfDot = it.showBottomHalfDot,
                                    )
                                }
                            }
                        }
                        // This keeps 32dp of space after the list so the final card does not sit
                        // flush against the bottom of the scaffold.
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
            }
        },
    )
}

@Composable
fun DeliveryStatusCardDelimiter(
    showTopHalfDot: Boolean,
    totalHorizontalDots: Int,
    showBottomHalfDot: Boolean,
) {
    // The 24dp start inset lines the dotted column up under the cards, which sit inside the 16dp
    // horizontal padding of their parent column.
    Column(
        modifier = Modifier.padding(start = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showTopHalfDot) {
            ShowHalfDot(true)
            Spacer(modifier = Modifier.height(4.dp))
        }
        // Each bar is 5dp tall, with 4dp gaps only between bars. With both half dots and three
        // bars, the height is 3+4+5+4+5+4+5+4+3 = 37dp. A count of zero or less draws no bars,
        // leaving only the half dots and their spacers.
        for (i in 0 until totalHorizontalDots) {
            Box(
                modifier = Modifier
                    .size(width = 4.dp, height = 5.dp)
                    .background(
                        AlphaTheme.colors.lineOnSurface,
                        RoundedCornerShape(8.dp),
                    ),
            )
            // The spacer after the last bar is skipped because the bottom half dot adds its own
            // 4dp spacer, which keeps the gaps even.
            if (i != totalHorizontalDots - 1) {
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
        if (showBottomHalfDot) {
            Spacer(modifier = Modifier.height(4.dp))
            ShowHalfDot(false)
        }
    }
}

@Composable
fun ShowHalfDot(roundBottomCorners: Boolean) {
    // The top half dot is passed true, so its flat top edge meets the card above and its rounded
    // edge faces the bars below. The bottom half dot is passed false, which mirrors that shape.
    Box(
        modifier = Modifier
            .size(width = 4.dp, height = 3.dp)
            .background(
                AlphaTheme.colors.lineOnSurface,
                if (roundBottomCorners) {
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 16.dp,
                        bottomStart = 16.dp,
                    )
                } else {
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    )
                },
            ),
    )
}

@Preview
@Composable
fun ShowCarDeliveryAllStatusPreview() {
    // This preview shows the status branch filled with mock data, with errorType left at its
    // ViewState default.
    AlphabetTheme {
        ShowCarDeliveryAllStatusContent(
            viewState = CarDeliveryViewModel.ViewState(
                allStatusViewData = CarDeliveryMockData.createShowAllStatusMockData(),
            ),
            navigateUp = {},
            retryAction = {},
        )
    }
}

@Preview
@Composable
fun NoInternetScreenPreview() {
    AlphabetTheme {
        // Only errorType is set, so this preview shows the no-connection layout using the other
        // ViewState defaults, including noInternetViewData.
        ShowCarDeliveryAllStatusContent(
            viewState = CarDeliveryViewModel.ViewState(
                errorType = CarDeliveryViewModel.CarDeliveryErrorType.NO_CONNECTION_ERROR,
            ),
            navigateUp = {},
            retryAction = {},
        )
    }
}
