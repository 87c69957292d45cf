/*
 * Holds composable lambdas that draw the no-need-to-report screen with every callback as an empty
 * no-op. Two of them pick a GoodNewsPage variant, and the other two show one of those variants on
 * a blue Surface.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsDamageReportNoNeedToReportScreen {
  internal val windscreenGoodNewsScreen: @Composable () -> Unit = {
    DamageReportNoNeedToReportScreen({}, {}, {}, {}, GoodNewsPage.WINDSCREEN_GOOD_NEWS)
  }

  /**
   * Passes the sibling lambda as the Surface content, so the blue version draws the same
   * windscreen page.
   */
  internal val windscreenGoodNewsOnBlue: @Composable () -> Unit = {
    Surface(color = Color.Blue, content = ComposableSingletonsDamageReportNoNeedToReportScreen.windscreenGoodNewsScreen)
  }

  internal val noNeedToReportScreen: @Composable () -> Unit = {
    DamageReportNoNeedToReportScreen({}, {}, {}, {}, GoodNewsPage.NO_NEED_TO_REPORT)
  }

  internal val noNeedToReportOnBlue: @Composable () -> Unit = {
    Surface(color = Color.Blue, content = ComposableSingletonsDamageReportNoNeedToReportScreen.noNeedToReportScreen)
  }
}
