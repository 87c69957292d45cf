/*
 * Holds an immutable snapshot of a recharge session's screen state, combining loading, stopping,
 * success and failure flags with an error and the session status.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import com.sydadex.alphaguide.smartrecharge.data.SmartRechargeError
import com.sydadex.alphaguide.smartrecharge.data.models.response.SmartRechargeSessionStatus

/**
 * Defaults give the starting state: loading is true, success and failure are both false, and the
 * status is CREATING.
 */
data class SmartRechargeViewStateSession(
    val successViewData: SuccessScreenViewData = SuccessScreenViewData(),
    val isLoading: Boolean = true,
    val stopping: Boolean = false,
    val error: SmartRechargeError = SmartRechargeError(),
    val success: Boolean = false,
    val failure: Boolean = false,
    val sessionStatus: SmartRechargeSessionStatus = SmartRechargeSessionStatus(status = "CREATING")
)
