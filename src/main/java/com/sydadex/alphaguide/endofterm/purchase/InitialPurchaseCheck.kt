/*
 * Maps an enquiry and an end-of-term flag straight onto the navigation view state, with no further
 * checks.
 */
package com.sydadex.alphaguide.endofterm.purchase

internal class InitialPurchaseCheck {
    suspend operator fun invoke(
        purchaseCarEnquiry: CarPurchaseEnquiry,
        isEndOfTerm: Boolean
    ) = CarPurchaseNavigationViewState(
        hasOngoingPurchaseRequest = purchaseCarEnquiry.hasCarPurchaseEnquiry,
        canUserMakeCarPurchaseRequest = isEndOfTerm
    )
}
