/*
 * Stateless singleton Throwable for a new mileage value that is too high.
 */
package com.sydadex.alphaguide.mileageupdate.domain.model

object NewValueTooHigh : Throwable() {
    override val message: String
        get() = "New value too high"
}
