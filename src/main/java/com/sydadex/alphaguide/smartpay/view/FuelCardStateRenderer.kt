/*
 * Function object that forwards each fuel card view state to the fragment's renderFuelCardState.
 */
package com.sydadex.alphaguide.smartpay.view

internal class FuelCardStateRenderer(private val receiver: SmartPayFragment) :
    (SmartPayFuelCardViewState) -> Unit {
    override fun invoke(state: SmartPayFuelCardViewState) = receiver.renderFuelCardState(state)
}
