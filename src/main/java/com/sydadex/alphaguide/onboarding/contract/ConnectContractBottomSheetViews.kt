/*
 * Shows a full-screen market picker in a bottom sheet: a top bar with a close button, a header,
 * and a list of the markets passed in. Both choosing a market and pressing close log their own
 * analytics event and then call closeBottomSheet. The caller supplies the list and receives the
 * chosen market through setSelectedMarket.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData

import kotlinx.coroutines.Job

/**
 * closeBottomSheet returns a Job, and neither click path here uses it; the close icon logs
 * closeClicked before calling it.
 */
@Composable
fun BottomSheetMarketSelectorView(
    closeBottomSheet: () -> Job,
    availableMarkets: List<Market>,
    setSelectedMarket: (Market) -> Unit
) {
    // Registers tracking of the market selector opened event when this composable enters
    // composition.
    RegisterComposeScreenTracking(event = AnalyticsKeys.MarketSelector.opened)
    // Fills the whole sheet and pads for the status and navigation bars, so the close icon and the
    // list stay clear of the system bars.
    AlphabetScaffold(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            AlphaTopAppBar(
                navigationIcon = {
                    CommonToolbarActionItem(
                        icon = R.drawable.ic_ico_close,
                        action = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                event = AnalyticsKeys.MarketSelector.closeClicked
                            )
                            closeBottomSheet()
                        }
                    )
                },
                title = ""
            )
        },
        content = {
            Column {
                // The title uses the country selector string and is inset 32dp on each side, while
                // the list below gets a plain Modifier.
                PretextHeaderComp(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    color = AlphaTheme.colors.onSurface,
                    data = PreTextHeaderData(
                        title = stringResource(id = R.string.countryselector_title),
                    )
                )

                // A tap logs selectCountry with the market's code and demoMode set to false. It
                // then passes the market to setSelectedMarket before closing the sheet, so the
                // caller has the selection before the close starts.
                MarketSelectorListView(
                    listItems = availableMarkets,
                    onItemClick = { selectedMarket ->
                        AnalyticsModule.analyticsDelegate.trackEvent(
                            event = AnalyticsKeys.MarketSelector
                                .selectCountry(
                                    market = selectedMarket.code, demoMode = false
                                ),
                        )
                        setSelectedMarket(selectedMarket)
                        closeBottomSheet()
                    },
                    modifier = Modifier,
                )
            }
        }
    )
}
