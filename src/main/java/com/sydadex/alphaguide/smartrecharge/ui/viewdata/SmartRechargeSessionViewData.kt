/*
 * Describes one state of the recharge session screen: string resource IDs for a title, body and up
 * to three button labels, plus a loading flag and a click callback. The companion builds three
 * fixed states. Creating and stopping show loading and no button labels, while created shows all
 * three labels and no loading.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import com.sydadex.alphaguide.R

/**
 * The one onButtonClicked is shared by all the buttons, so the callback cannot tell which button
 * was pressed.
 */
@StabilityInferred(parameters = 1)
data class SmartRechargeSessionViewData(
    @StringRes val title: Int,
    @StringRes val body: Int,
    @StringRes val firstButtonText: Int? = null,
    @StringRes val secondButtonText: Int? = null,
    @StringRes val stopButtonText: Int? = null,
    val onButtonClicked: () -> Unit = {},
    val showLoading: Boolean
) {
    companion object {
        /**
         * Each call wraps the callback in a new lambda, so two results built from the same
         * callback are not equal under data class equality.
         */
        fun createdSessionData(onButtonClicked: () -> Unit) =
            SmartRechargeSessionViewData(
                title = R.string.recharge_unlocked_header,
                body = R.string.recharge_unlocked_body,
                firstButtonText = R.string.recharge_unlocked_button_homescreen,
                secondButtonText = R.string.recharge_unlocked_button_header,
                stopButtonText = R.string.recharge_stop_stopbutton,
                onButtonClicked = { onButtonClicked() },
                showLoading = false
            )

        fun createStoppingData(onButtonClicked: () -> Unit) =
            SmartRechargeSessionViewData(
                title = R.string.recharge_stop_header,
                body = R.string.recharge_stop_body,
                onButtonClicked = { onButtonClicked() },
                showLoading = true
            )

        fun creatingSessionData(onButtonClicked: () -> Unit) =
            SmartRechargeSessionViewData(
                title = R.string.recharge_sendrequest_header,
                body = R.string.recharge_sendrequest_body,
                secondButtonText = null,
                onButtonClicked = { onButtonClicked() },
                showLoading = true
            )
    }
}
