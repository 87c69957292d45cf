/*
 * Function object that forwards each transaction view state to the fragment's
 * renderFuelTransactionState, usable wherever a lambda is expected.
 */
package com.sydadex.alphaguide.smartpay.view

internal class FuelTransactionStateRenderer(private val receiver: SmartPayFragment) :
    (SmartPayTransactionViewState) -> Unit {
    override fun invoke(state: SmartPayTransactionViewState) = receiver.renderFuelTransactionState(state)
}
