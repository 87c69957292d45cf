/*
 * Holds one immutable snapshot of the contract connection screen; its defaults describe a fresh,
 * idle screen with no error and the market reminder dialog showing.
 */
package com.sydadex.alphaguide.onboarding.contract

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.Market

data class ContractViewState constructor(
    val initial: Boolean = true,
    val isLoading: Boolean = false,
    val isConsentGiven: Boolean = false,
    val selectedMarket: Market,
    val availableMarkets: List<Market>,
    val showMarketReminderDialog: Boolean = true,
    val errorType: ConnectContractErrorTypeEnum = ConnectContractErrorTypeEnum.NONE,
    val contractConnected: Boolean = false,
    val hasError: Boolean = false,
    val qrErrorText: Int = R.string.connect_contract_unknown_error,
    val serverErrorText: Int? = null,
    val disableFieldsAndButtons: Boolean = false,
    val inputFields: List<ConnectContractFormFieldViewData> = emptyList()
)
