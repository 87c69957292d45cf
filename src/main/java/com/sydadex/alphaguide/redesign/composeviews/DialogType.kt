package com.sydadex.alphaguide.redesign.composeviews

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

/**
 * Kind of bottom sheet dialog; it picks the subtitle shown above the title.
 */
enum class DialogType {
    INFO,
    ERROR,
    AB_DAMAGEREPORT_DIALOG_ERROR,
    RECHARGE_SCAN_ERROR;

    @StringRes
    fun getSubtitleString(): Int = when (this) {
        INFO -> R.string.generic_information
        ERROR, AB_DAMAGEREPORT_DIALOG_ERROR, RECHARGE_SCAN_ERROR -> R.string.generic_error
    }
}
