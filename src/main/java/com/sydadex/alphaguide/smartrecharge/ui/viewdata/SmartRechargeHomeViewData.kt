/*
 * Holds default string and drawable resource ids for the home screen's header and scan button, so
 * a no-argument instance gives the standard welcome content.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

data class SmartRechargeHomeViewData(
    @StringRes val title: Int = R.string.recharge_welcome_header_title_new,
    @StringRes val subTitle: Int = R.string.feature_name_smartpay_recharge,
    @StringRes val body: Int = R.string.recharge_welcome_body,
    @StringRes val buttonText: Int = R.string.recharge_welcome_button_scan,
    @DrawableRes val buttonTextIcon: Int = R.drawable.ic_ico_qrcode
)
