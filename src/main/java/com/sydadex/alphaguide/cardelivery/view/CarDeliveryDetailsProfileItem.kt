/*
 * Carries the hero section's content: string resource ids for the titles, plus ready-to-show
 * description and date strings. The companion constants hold a line limit and an ellipsis flag for
 * the description.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.annotation.StringRes

data class CarDeliveryDetailsProfileItem(
    @StringRes val titleStringRes: Int,
    @StringRes val subTitleStringRes: Int,
    val description: String,
    @StringRes val dateTitle: Int,
    val dateDescription: String,
) {
    companion object {
        const val MAX_LINE_ON_DESCRIPTION = 3
        const val ELLIPSIS_ON_DESCRIPTION = true
    }
}
