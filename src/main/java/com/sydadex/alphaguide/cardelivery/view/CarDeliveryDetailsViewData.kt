/*
 * Pairs the profile item with the sheet item as one view state, and holds shared default sizes and
 * a minimum alpha for the container content.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.compose.ui.unit.dp

data class CarDeliveryDetailsViewData(
    val profileItem: CarDeliveryDetailsProfileItem,
    val sheetItem: CarDeliveryDetailsSheetItem
) {
    companion object {
        val DEFAULT_EXPANDED_TOP_SPACE_MAX_HEIGHT = 56.dp
        val DEFAULT_CONTAINER_HEIGHT = 350.dp
        const val DEFAULT_CONTAINER_CONTENT_MIN_ALPHA = 0.6f
    }
}
