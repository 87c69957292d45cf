/*
 * Stateless singleton Throwable for when the contract start date cannot be obtained.
 */
package com.sydadex.alphaguide.mileageupdate.domain.model

object CantGetContractStartDateError : Throwable() {
    override val message: String
        get() = "can't get contract start date"
}
