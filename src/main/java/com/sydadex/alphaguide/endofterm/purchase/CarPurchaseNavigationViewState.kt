/*
 * Carries three view flags: ongoing request, request allowed, and loading (off by default).
 */
package com.sydadex.alphaguide.endofterm.purchase

data class CarPurchaseNavigationViewState(
    val hasOngoingPurchaseRequest: Boolean,
    val canUserMakeCarPurchaseRequest: Boolean,
    val isLoading: Boolean = false
)
