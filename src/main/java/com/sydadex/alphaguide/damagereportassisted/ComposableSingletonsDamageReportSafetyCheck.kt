/*
 * Keeps one composable lambda that shows DamageReportSafetyCheck with its three callbacks left
 * empty.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DamageReportSafetyCheckKt` {
  internal val safetyCheckWithoutActions: @Composable () -> Unit = {
    DamageReportSafetyCheck({}, {}, {})
  }
}
