/*
 * Keeps one composable lambda that shows NumberOfBodyPartsDetailsScreen with all four callbacks as
 * empty no-ops.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DamageReportNumberOfBodyPartsDetailsScreenKt` {
  internal val numberOfBodyPartsDetailsScreenWithoutActions: @Composable () -> Unit = {
    NumberOfBodyPartsDetailsScreen({}, {}, {}, {})
  }
}
