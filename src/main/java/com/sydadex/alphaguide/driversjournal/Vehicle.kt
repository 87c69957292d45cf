/*
 * Models two parcelable kinds of vehicle that share an id, plate, brand and model, so they can
 * travel in bundles and render one label format.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Vehicle : Parcelable {

    abstract val vehicleId: String
    abstract val licensePlate: String
    abstract val brand: String
    abstract val model: String

    /**
     * Plate AB12, brand Foo and model Bar give "[AB12] Foo Bar".
     */
    fun toDisplayString() = "[$licensePlate] $brand $model"

    @Parcelize
    data class TaxableVehicle(
        override val vehicleId: String = "",
        val contractId: String = "",
        val marketId: String = "",
        override val licensePlate: String = "",
        override val brand: String = "",
        override val model: String = ""
    ) : Vehicle()

    @Parcelize
    data class GenericVehicle(
        override val vehicleId: String,
        override val licensePlate: String,
        override val brand: String,
        override val model: String
    ) : Vehicle() {
        /**
         * Only vehicleId counts, so same-id vehicles with different plates are equal, and no
         * TaxableVehicle ever equals one.
         */
        override fun equals(other: Any?): Boolean {
            return (other as? GenericVehicle)?.vehicleId == vehicleId
        }

        override fun hashCode(): Int {
            return vehicleId.hashCode()
        }
    }
}
