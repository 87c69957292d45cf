/*
 * Stateless singleton Throwable for a new mileage that is rejected against the last reading.
 */
package com.sydadex.alphaguide.mileageupdate.domain.model

object CantBeSmallerOrEqual : Throwable() {
    override val message: String
        get() = "New mileage can't be smaller than last read"
}
