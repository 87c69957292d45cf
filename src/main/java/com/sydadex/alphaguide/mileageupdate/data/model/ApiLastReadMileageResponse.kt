/*
 * API payload with the last read mileage as an Int and its date as a raw Long.
 */
package com.sydadex.alphaguide.mileageupdate.data.model

data class ApiLastReadMileageResponse(
    val mileage: Int,
    val date: Long,
)
