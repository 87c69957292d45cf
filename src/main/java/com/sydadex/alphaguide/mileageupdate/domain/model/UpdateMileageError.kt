/*
 * Throwable whose message is the caller's text, or an empty string when none is given.
 */
package com.sydadex.alphaguide.mileageupdate.domain.model

class UpdateMileageError(private val errorMessage: String = "") : Throwable() {
    override val message: String
        get() = errorMessage
}
