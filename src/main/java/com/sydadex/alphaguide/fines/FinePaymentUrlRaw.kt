/*
 * Wraps one URL string in a value-compared data class.
 */
package com.sydadex.alphaguide.fines

data class FinePaymentUrlRaw(
    val url: String
)
