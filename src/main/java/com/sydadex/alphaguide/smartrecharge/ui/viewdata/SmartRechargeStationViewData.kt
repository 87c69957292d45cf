/*
 * Groups the string resource IDs that a station-selection screen reads for its header, map button
 * and connector availability labels.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

/**
 * All fields default, so SmartRechargeStationViewData() already holds every label.
 */
data class SmartRechargeStationViewData(
    @StringRes
    val title: Int = R.string.recharge_selectstation_header_title,

    @StringRes
    val subTitle: Int = R.string.recharge_selectstation_header_subtitle,

    @StringRes
    val seeMapText: Int = R.string.recharge_selectstation_card_button_map,

    @StringRes
    val connector_unavailable: Int = R.string.recharge_selectstation_card_unavailable,

    @StringRes
    val connector_available: Int = R.string.recharge_selectstation_card_available
)
