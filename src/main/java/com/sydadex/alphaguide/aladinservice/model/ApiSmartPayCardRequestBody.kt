/*
 * Request body holding one card number string for a smart-pay card call.
 */
package com.sydadex.alphaguide.aladinservice.model

data class ApiSmartPayCardRequestBody(
    val number: String,
)
