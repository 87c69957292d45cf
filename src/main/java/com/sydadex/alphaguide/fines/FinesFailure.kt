/*
 * Fines errors, each a singleton that callers can match exhaustively.
 */
package com.sydadex.alphaguide.fines

/* Failure Handling */

sealed class FinesFailure {
    object NoInternet : FinesFailure()
    object WrongEmailError : FinesFailure()
    object GenericError : FinesFailure()
}
