package com.sydadex.alphaguide.features.roadsideassistance.data.models

/**
 * Response of GET roadside-assistance/case/{caseId}. INITIATED, LOADING and ERROR are only set
 * locally by SharedViewModel.
 */
data class CaseStatus(
    val status: Status,
    val hotlineNumber: String? = null,
    val etaTime: Long? = null,
    val driverName: String? = null,
    val companyName: String? = null
) {
    enum class Status {
        INITIATED,
        LOADING,
        CREATED,
        IN_PROGRESS,
        COMPLETED,
        ERROR
    }
}
