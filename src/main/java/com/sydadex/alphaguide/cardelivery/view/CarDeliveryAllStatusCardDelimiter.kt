/*
 * Describes a status-card connector: optional half dots and a dot count.
 */
package com.sydadex.alphaguide.cardelivery.view

data class CarDeliveryAllStatusCardDelimiter(
    val showTopHalfDot: Boolean,
    val totalHorizontalDots: Int,
    val showBottomHalfDot: Boolean
)
