/*
 * Draws the connect and skip buttons of the connect-contract screen and decides what each tap
 * does. Connect logs an event and calls connectContractAction. Skip depends on
 * state.showMarketReminderDialog. If it is true, skip opens the reminder sheet by passing the
 * shared sheet type and MARKET_SELECTED_REMINDER to openBottomSheet. If it is false, skip logs an
 * event and skips at once.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.common.ButtonMediumTertiary
import com.sydadex.alphaguide.processor.AnalyticsKeys

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class ConnectContractButtonsContent(
    private val state: ContractViewState,
    private val connectContractAction: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetScaffoldState: ModalBottomSheetState,
    private val skipContractAction: () -> Unit,
    private val bottomSheetType: MutableState<BottomSheetType>
) {

    @Composable
    fun ColumnScope.invoke() {
        // enabled is fixed at true, and isLoading only sets showIcon. Taps made while loading
        // still reach connectContractAction.
        ButtonMediumPrimary(
            stringResource(R.string.onboarding_addcontract_button_connect),
            onClick = {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectContract.confirmClicked)

                connectContractAction()
            },
            enabled = true,
            showIcon = state.isLoading
        )

        ButtonMediumTertiary(
            modifier = Modifier.fillMaxWidth(),
            title = stringResource(R.string.contract_skip_button_title),
            onClick = {
                if (state.showMarketReminderDialog) {
                    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectContract.checkMarketReminderPopupOpened)

                    // The coroutine scope and sheet state go along with the sheet type so that
                    // openBottomSheet can show the modal sheet outside composition.
                    openBottomSheet(
                        coroutineScope,
                        bottomSheetScaffoldState,
                        bottomSheetType,
                        BottomSheetType.MARKET_SELECTED_REMINDER
                    )
                } else {
                    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectContract.skipClicked)

                    skipContractAction()
                }
            }
        )
    }

}
