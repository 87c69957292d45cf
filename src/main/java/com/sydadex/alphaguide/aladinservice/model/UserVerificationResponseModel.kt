/*
 * Verification result with a message, a contract flag and a driver id that defaults to null.
 */
package com.sydadex.alphaguide.aladinservice.model

data class UserVerificationResponseModel(
    val message: String,
    val hasContract: Boolean,
    val driverId:String? = null,
)
