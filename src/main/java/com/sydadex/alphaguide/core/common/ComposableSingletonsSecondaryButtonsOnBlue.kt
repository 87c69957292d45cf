/*
 * Holds one composable that paints a Surface in alpha_blue and renders
 * ComposableSingletonsButtonsKt.lambda_467720266 as its content.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.core.theme.alpha_blue

internal object ComposableSingletonsSecondaryButtonsOnBlue {
  /**
   * It uses the same blue background as fillLabelOnBlue but with different content.
   */
  @JvmField
  val secondaryButtonsOnBlue: @Composable () -> Unit  = {
    Surface(
      color = alpha_blue,
      content = ComposableSingletonsButtonsKt.lambda_467720266,
    )
  }
}
