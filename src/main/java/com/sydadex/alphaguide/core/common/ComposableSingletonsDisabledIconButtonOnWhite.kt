/*
 * Holds one composable that paints a Surface in alpha_white and renders
 * ComposableSingletonsButtonsKt.lambda_1324898833 as its content.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.core.theme.alpha_white

internal object ComposableSingletonsDisabledIconButtonOnWhite {
  /**
   * Exposed as a static field, with no getter.
   */
  @JvmField
  val disabledIconButtonOnWhite: @Composable () -> Unit  = {
    Surface(
      color = alpha_white,
      content = ComposableSingletonsButtonsKt.lambda_1324898833,
    )
  }
}
