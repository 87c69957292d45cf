/*
 * Bundles the bottom-sheet callbacks and station view state into one object so the sheet body can
 * be built once with its handlers and then rendered by calling invoke, which hands every value
 * unchanged to SheetContent.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeBottomDialogState
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeViewStateStation

/**
 * Content of the station screen's modal bottom sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SmartRechargeSheetContent(
    val onTryAgainAction: () -> Unit,
    val onBack: () -> Unit,
    val onRemoveCardClicked: () -> Unit,
    val onDialogAction: (uiState: SmartRechargeBottomDialogState) -> Unit,
    val smartRechargeStationViewState: SmartRechargeViewStateStation,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Arguments are positional, so they must follow SheetContent's parameter order; swapping
        // two lambdas of the same type would compile but route taps to the wrong handler.
        SheetContent(
            onTryAgainAction,
            onBack,
            onRemoveCardClicked,
            onDialogAction,
            smartRechargeStationViewState,
        )
    }
}
