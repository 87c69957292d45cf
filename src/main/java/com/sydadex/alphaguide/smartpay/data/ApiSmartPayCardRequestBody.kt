/*
 * Wraps a single card number string as one immutable value.
 */
package com.sydadex.alphaguide.smartpay.data

data class ApiSmartPayCardRequestBody(
    val number: String
)
