/*
 * Wraps a list of stations in one Parcelable object so they travel together.
 */
package com.sydadex.alphaguide.smartpay.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class FuelStationEntityList(
    val fuelStationList: List<FuelStationEntity>,
) : Parcelable
