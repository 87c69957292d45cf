/*
 * Lists the ways a SmartPay repository call can fail; it is the left side of every Either that the
 * repository returns.
 */
package com.sydadex.alphaguide.smartpay.domain

sealed class SmartPayFailure {
    object Unauthorized : SmartPayFailure()
    object GenericError : SmartPayFailure()
    object NoSmartPay : SmartPayFailure()
    object TechnicalError : SmartPayFailure()
    object NoInternet : SmartPayFailure()
    object TimeOut : SmartPayFailure()
    object CardNotFound : SmartPayFailure()
    object CardExpired : SmartPayFailure()
    object CardNullPin : SmartPayFailure()
    object CardLocked : SmartPayFailure()
    object WrongPin : SmartPayFailure()
    object StationNotFound : SmartPayFailure()
    object TransactionNotFound : SmartPayFailure()
    object Cancelled : SmartPayFailure()
    /**
     * This is the only case that carries data; the other fourteen cases are singletons, so callers
     * can match them directly.
     */
    class ServerError(val errorReason: SmartPayErrorReason) : SmartPayFailure()
}
