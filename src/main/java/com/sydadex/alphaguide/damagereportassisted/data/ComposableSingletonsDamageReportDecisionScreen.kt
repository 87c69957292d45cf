package com.sydadex.alphaguide.damagereportassisted.data

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.R

/**
 * Flat tyre decision screen content with no-op actions.
 */
public val lambda1838671603: @Composable () -> Unit = {
  DamageReportDecisionScreen(
    damageImageResId = R.drawable.ic_tyre_flat,
    headerTitle = "Flat Tyre",
    headerDescription = "You have a flat tyre",
    primaryActionText = "No need to report",
    primaryAction = {
    },
    tertiaryActionText = "Report",
    tertiaryActionButtonAction = {
    },
  )
}
