/*
 * Shows one card icon in a toolbar row, and tapping it calls the callback given at construction;
 * SmartRechargeTopBarContent builds this inside its actions slot.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem

/**
 * Toolbar actions of the station screen: the card icon.
 */
internal class SmartRechargeTopBarActions(val onTopCardIconClicked: () -> Unit) {
    @Composable
    operator fun invoke(scope: RowScope) {
        CommonToolbarActionItem(icon = R.drawable.ic_ico_card, action = onTopCardIconClicked)
    }
}
