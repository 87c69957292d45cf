/*
 * Holds two preview lambdas that draw the date picker dialog and the connect contract screen with
 * no-op callbacks and fixed sample data.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.myalphabet.AddContractScheme

internal object ComposableSingletonsConnectContractScreen {
  @JvmStatic
  val datePickerDialogPreview: @Composable () -> Unit = {
    DatePickerDialog({
    }, {})
  }

  /**
   * The sample state offers SE and NL with SE preselected, and the screen gets both add-contract
   * schemes, an empty list and empty handlers.
   */
  @JvmStatic
  val connectContractScreenPreview: @Composable () -> Unit = {
    val viewState = ContractViewState(selectedMarket = Market.SE,
        availableMarkets = listOf(Market.SE, Market.NL))
    ConnectContractScreen({

    }, true, listOf(
        AddContractScheme.CONTRACT,
        AddContractScheme.VIN), viewState, {
    }, {}, {},
    emptyList(), {}, { }, {})
  }
}
