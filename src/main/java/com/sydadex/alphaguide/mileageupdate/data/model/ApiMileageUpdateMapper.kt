/*
 * Maps the last-read API response into the domain LastReadMileage.
 */
package com.sydadex.alphaguide.mileageupdate.data.model

import com.sydadex.alphaguide.core.utils.toOffsetDateTime
import com.sydadex.alphaguide.mileageupdate.domain.model.LastReadMileage

/**
 * The mileage becomes its decimal string, e.g. 12500 becomes "12500", and the Long date is
 * converted with toOffsetDateTime.
 */
fun ApiLastReadMileageResponse.toDomainModel() =
    LastReadMileage(mileage.toString(), date.toOffsetDateTime())
