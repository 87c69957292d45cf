/*
 * Stateless singleton Throwable for when the total mileage cannot be read from the contract.
 */
package com.sydadex.alphaguide.mileageupdate.domain.model

object CantGetTotalMileageError : Throwable() {
    override val message: String
        get() = "can't get total mileage from contract"
}
