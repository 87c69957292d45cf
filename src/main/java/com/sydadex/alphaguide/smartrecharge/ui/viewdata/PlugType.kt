package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import androidx.annotation.DrawableRes
import com.sydadex.alphaguide.R

object PlugType {
    /**
     * The app ships one connector icon, so every plug type shows it.
     */
    @DrawableRes
    fun getConnectorIconByType(plugType: String): Int = R.drawable.ic_ico_charging
}
