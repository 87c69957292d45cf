package com.sydadex.alphaguide.smartrecharge.ui.viewdata

/**
 * Session states as the server writes them in SmartRechargeSessionStatus.status.
 */
enum class SmartRechargeSessionStatusEnum(val status: String) {
    CREATING("CREATING"),
    CREATED("CREATED"),
    STOPPING("STOPPING"),
    STOPPED("STOPPED"),
}
