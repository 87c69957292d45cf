/*
 * Domain view of the last reading, with the mileage kept as text and its timestamp.
 */
package com.sydadex.alphaguide.mileageupdate.domain.model

import java.time.OffsetDateTime

data class LastReadMileage(
    val mileage: String,
    val date: OffsetDateTime,
)
