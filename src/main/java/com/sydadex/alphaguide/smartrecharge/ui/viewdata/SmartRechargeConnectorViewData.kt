/*
 * Holds string resource ids for the connector screen's title, subtitle and unlock button, each
 * defaulting to a fixed resource.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

data class SmartRechargeConnectorViewData(
    @StringRes val title: Int = R.string.recharge_plugs_header_title_new,
    @StringRes val subTitle: Int = R.string.feature_name_smartpay_recharge,
    @StringRes val buttonText: Int = R.string.recharge_plugs_button_unlock
)
