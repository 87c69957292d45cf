/*
 * Holds QR-charging screen state as flags plus an error; the default is initial and idle, with no
 * outcome.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import com.sydadex.alphaguide.smartrecharge.data.SmartRechargeError

data class SmartRechargeViewStateQR(
    val initial: Boolean = true,
    val error: SmartRechargeError = SmartRechargeError(),
    val isLoading: Boolean = false,
    val success: Boolean = false,
    val failure: Boolean = false
)
