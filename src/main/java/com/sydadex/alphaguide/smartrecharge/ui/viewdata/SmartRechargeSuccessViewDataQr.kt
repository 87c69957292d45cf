/*
 * Bundles the string resource IDs for the QR-charging connected screen: header title and subtitle,
 * body and button text.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

/**
 * Defaults make a bare instance complete.
 */
data class SmartRechargeSuccessViewDataQr(
    @StringRes
    val title: Int = R.string.recharge_connected_header_title,

    @StringRes
    val subTitle: Int = R.string.recharge_connected_header_subtitle,

    @StringRes
    val body: Int = R.string.recharge_connected_body,

    @StringRes
    val buttonText: Int = R.string.recharge_connected_button,
)
