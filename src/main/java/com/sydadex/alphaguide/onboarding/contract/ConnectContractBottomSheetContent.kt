/*
 * Shows the body of the connect-contract bottom sheet. The shared sheet type picks one of three
 * sheets: an error message, a market selector or a market reminder. The caller supplies callbacks
 * to close the sheet, reset the view state, pick a market and skip the contract, and this class
 * only calls them. The error sheet's text comes from the view state.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaBottomSheet

import kotlinx.coroutines.Job

/**
 * closeBottomSheet returns a Job. The callbacks below never join it, so resetState and
 * skipContractAction run right after the close starts, not after it ends.
 */
internal class ConnectContractBottomSheetContent(
    private val state: ContractViewState,
    private val closeBottomSheet: () -> Job,
    private val resetState: () -> Unit,
    private val availableMarkets: List<Market>,
    private val setSelectedMarket: (market: Market) -> Unit,
    private val skipContractAction: () -> Unit,
    private val bottomSheetType: MutableState<BottomSheetType>
) {
    @Composable
    fun ColumnScope.invoke() {
        // bottomSheetType is a Compose MutableState that is read during composition. Writing a new
        // value to it elsewhere redraws this content with the matching sheet.
        when (bottomSheetType.value) {
            // The body uses state.serverErrorText when it is non-null and falls back to the
            // generic failure message otherwise. Closing the sheet and tapping OK both close it
            // and then reset the state.
            BottomSheetType.ERROR -> AlphaBottomSheet(
                title = stringResource(R.string.generic_something_wrong),
                body = stringResource(state.serverErrorText ?: R.string.addcontract_failure_message),
                buttonText = stringResource(R.string.generic_ok),
                onCloseClick = {
                    closeBottomSheet()
                    resetState()
                },
                onButtonClick = {
                    closeBottomSheet()
                    resetState()
                }
            )

            // The selector view gets the close callback and the market list, and reports the
            // user's choice through setSelectedMarket.
            BottomSheetType.MARKET_SELECTOR -> {
                BottomSheetMarketSelectorView(
                    closeBottomSheet = closeBottomSheet,
                    availableMarkets = availableMarkets,
                    setSelectedMarket = setSelectedMarket
                )
            }

            BottomSheetType.MARKET_SELECTED_REMINDER -> {
                // The go-to-app button means going on to the app: the sheet closes and the contract
                // is skipped. Dismissing only closes the sheet, so the user stays on this screen.
                // Each choice is tracked as its own analytics event.
                AlphaBottomSheet(
                    title = stringResource(R.string.uam_check_contract_market_title),
                    body = stringResource(R.string.uam_check_contract_market_desc),
                    buttonText = stringResource(R.string.uam_check_contract_market_goto_app_desc),
                    onButtonClick = {
                        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectContract.checkMarketReminderPopupGoToAppClicked)
                        closeBottomSheet()
                        skipContractAction()
                    },
                    onCloseClick = {
                        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectContract.checkMarketReminderPopupClosed)
                        closeBottomSheet()
                    }
                )
            }
        }

    }
}
