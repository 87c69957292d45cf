/*
 * Function object that forwards each SmartPayStationItemData to the fragment's
 * renderStationErrorMessage.
 */
package com.sydadex.alphaguide.smartpay.view

internal class StationErrorMessageRenderer(private val receiver: SmartPayFragment) :
    (SmartPayStationItemData) -> Unit {

    override fun invoke(state: SmartPayStationItemData) =
        receiver.renderStationErrorMessage(state)
}
