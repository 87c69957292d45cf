/*
 * Holds whether a saved purchase enquiry exists, plus its contact email.
 */
package com.sydadex.alphaguide.endofterm.purchase

data class CarPurchaseEnquiry(
    val hasCarPurchaseEnquiry: Boolean,
    val contactEmail: String
)
