/*
 * Holds a recharge station's operator, address, coordinates, distance and connector lists, and can
 * be passed as a Parcelable. The distance flags are set in the constructor, so they are recomputed
 * from calculatedDistance when the object is read back.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class SmartRechargeStationData(
    val operatorName: String = "",
    val city: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val zipCode: String = "",
    val street: String = "",
    val country: String = "",
    val calculatedDistance: Int = 0,
    val connectors: List<Connectors> = emptyList(),
    val groupedConnectors: List<GroupedConnectors> = emptyList()
) : Parcelable {
    // Derived from calculatedDistance, so not written to the parcel
    @IgnoredOnParcel
    val showInKm: Boolean = calculatedDistance > 1_000

    /**
     * Both limits are strict: 500 gives tooFarAway true and showInKm false, and 1000 still gives
     * showInKm false.
     */
    @IgnoredOnParcel
    val tooFarAway: Boolean = calculatedDistance > 300
}
