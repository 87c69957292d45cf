/*
 * Returns an email change result string with the old and new addresses.
 */
package com.sydadex.alphaguide.aladinservice.model

data class EmailChangeResponseModel(
    val result: String,
    val oldEmail: String,
    val newEmail: String
)
