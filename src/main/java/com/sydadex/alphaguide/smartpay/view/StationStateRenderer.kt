/*
 * Function object that forwards each station view state to the fragment's renderStationState.
 */
package com.sydadex.alphaguide.smartpay.view

internal class StationStateRenderer(private val receiver: SmartPayFragment) :
    (SmartPayStationViewState) -> Unit {
    override fun invoke(state: SmartPayStationViewState) = receiver.renderStationState(state)
}
