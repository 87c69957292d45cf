/*
 * The purchase flow's two failure cases: no internet connection, or a generic error.
 */
package com.sydadex.alphaguide.endofterm.purchase

sealed class EndOfTermPurchaseCarFailure {
    data object NoInternet : EndOfTermPurchaseCarFailure()
    data object GenericError : EndOfTermPurchaseCarFailure()
}
