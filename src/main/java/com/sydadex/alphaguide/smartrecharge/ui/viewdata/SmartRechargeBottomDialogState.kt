package com.sydadex.alphaguide.smartrecharge.ui.viewdata

/**
 * What the bottom sheet of the station screen shows.
 */
enum class SmartRechargeBottomDialogState {
    COLLAPSED,
    ERROR_SCREEN,
    REMOVE_CARD_DIALOG_SCREEN,
}
