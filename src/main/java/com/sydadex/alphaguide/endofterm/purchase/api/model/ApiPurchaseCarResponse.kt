/*
 * Carries a single contact email string read from a response.
 */
package com.sydadex.alphaguide.endofterm.purchase.api.model

data class ApiPurchaseCarResponse (
    val contactEmail: String
)
