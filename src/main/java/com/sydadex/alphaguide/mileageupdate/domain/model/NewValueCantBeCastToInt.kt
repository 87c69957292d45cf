/*
 * Stateless singleton Throwable for a new mileage value that cannot be turned into an Int.
 */
package com.sydadex.alphaguide.mileageupdate.domain.model

object NewValueCantBeCastToInt : Throwable() {
    override val message: String
        get() = "New value can't be cast to Int"
}
