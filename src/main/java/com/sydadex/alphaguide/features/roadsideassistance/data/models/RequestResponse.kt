package com.sydadex.alphaguide.features.roadsideassistance.data.models

/**
 * Response body for a roadside assistance request.
 */
data class RequestResponse(
    val caseId: String
)
