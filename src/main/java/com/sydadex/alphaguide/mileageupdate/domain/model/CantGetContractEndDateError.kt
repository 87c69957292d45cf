/*
 * Stateless singleton Throwable for when the contract end date cannot be obtained.
 */
package com.sydadex.alphaguide.mileageupdate.domain.model

object CantGetContractEndDateError : Throwable() {
    override val message: String
        get() = "can't get contract end date"
}
