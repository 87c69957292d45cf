/*
 * Supplies text for the session-charging result screen, where title and body each pick a success
 * or confirm variant from successViewData.showSuccessScreen.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R

data class SmartRechargeSuccessViewDataSession(

    @StringRes
    val subTitle: Int = R.string.recharge_success_header_subtitle,

    val successViewData: SuccessScreenViewData = SuccessScreenViewData(),

    @StringRes
    val topText: Int = R.string.recharge_success_thanks,

    @StringRes
    val buttonText: Int = R.string.generic_button_close,
) {
    val body: String
        /**
         * Needs a composable caller because the confirm branch calls stringResource.
         */
        @Composable get() =
        if (successViewData.showSuccessScreen) {
            successViewData.successBodyText
        } else {
            stringResource(R.string.recharge_success_confirm_body)
        }

    /**
     * Returns a resource ID rather than text, so the caller resolves it.
     */
    val title: Int
        get() = if (successViewData.showSuccessScreen) {
            R.string.recharge_success_header_title
        } else {
            R.string.recharge_success_confirm_header
        }
}
