package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$DamageReportSafetyCheckKt` {
  /**
   * All three callbacks are empty lambdas, so taps have no effect.
   */
  internal val `lambda$1180068995`: @Composable () -> Unit = {
    DamageReportSafetyCheck({}, {}, {})
  }
}
