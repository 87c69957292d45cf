/*
 * Renders SetDialogContent with data from PoiSearchDialogData.createSearchDialogData() and no-op
 * callbacks, so the dialog composes on its own.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.poi

import androidx.compose.runtime.Composable

object ABPoiSearchDialogContent : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SetDialogContent(
            setShowDialog = {},
            searchDialogData = PoiSearchDialogData.createSearchDialogData(),
            searchForTyreHotels = {},
        )
    }
}
