package com.sydadex.alphaguide.damagereportassisted.data

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.R

/**
 * Flat tyre decision screen content with no-op actions.
 */
public val flatTyreDecisionScreenWithoutActions: @Composable () -> Unit = {
  DamageReportDecisionScreen(
    iconRes = R.drawable.ic_tyre_flat,
    title = "Flat Tyre",
    description = "You have a flat tyre",
    leftButtonText = "No need to report",
    leftButtonAction = {
    },
    rightButtonText = "Report",
    rightButtonAction = {
    },
  )
}
