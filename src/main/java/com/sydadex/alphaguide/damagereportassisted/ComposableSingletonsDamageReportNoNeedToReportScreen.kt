package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object `ComposableSingletons$DamageReportNoNeedToReportScreenKt` {
  /**
   * Every callback is a no-op, so buttons render but do nothing; only the GoodNewsPage value
   * differs from the variant below.
   */
  internal val `lambda$649955673`: @Composable () -> Unit = {
    DamageReportNoNeedToReportScreen({}, {}, {}, {}, GoodNewsPage.WINDSCREEN_GOOD_NEWS)
  }

  internal val `lambda$_879885803`: @Composable () -> Unit = {
    Surface(color = Color.Blue, content = `ComposableSingletons$DamageReportNoNeedToReportScreenKt`.`lambda$649955673`)
  }

  internal val `lambda$_1290377335`: @Composable () -> Unit = {
    DamageReportNoNeedToReportScreen({}, {}, {}, {}, GoodNewsPage.NO_NEED_TO_REPORT)
  }

  /**
   * Places the NO_NEED_TO_REPORT variant on a blue background.
   */
  internal val `lambda$_1470822835`: @Composable () -> Unit = {
    Surface(color = Color.Blue, content = `ComposableSingletons$DamageReportNoNeedToReportScreenKt`.`lambda$_1290377335`)
  }
}
