/*
 * Stateless singleton Throwable for when the last mileage cannot be obtained.
 */
package com.sydadex.alphaguide.mileageupdate.domain.model

object CantGetLastMileageError : Throwable() {
    override val message: String
        get() = "Can't get last mileage"
}
