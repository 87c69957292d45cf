package com.sydadex.alphaguide.smartrecharge.ui.composeviews.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar

/**
 * Top app bar of the station screen, dimmed while the bottom sheet is shown.
 */
internal class SmartRechargeTopBarContent(
    val onBack: () -> Unit,
    val shouldDimBackground: MutableState<Boolean>,
    val onTopCardIconClicked: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Reading shouldDimBackground.value here recomposes the bar when dimming changes; a new
        // actions instance is built on every composition.
        AlphaTopAppBar(
            navigationAction = onBack,
            actions = { SmartRechargeTopBarActions(onTopCardIconClicked).invoke(this) },
            showScrim = shouldDimBackground.value,
        )
    }
}
