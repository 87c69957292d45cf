/*
 * Home screen state: a card-added flag and an optional session's arguments, null when there are
 * none.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

data class SmartRechargeHomeViewState(
    val hasAddedCard: Boolean = false,
    val onGoingSession: SmartRechargeSessionFragmentArguments? = null
)
