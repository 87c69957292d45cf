/*
 * Holds one composable that paints a Surface in alpha_blue and renders
 * ComposableSingletonsButtonsKt.lambda_1314232872 as its content.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.core.theme.alpha_blue

internal object ComposableSingletonsFillLabelOnBlue {
  /**
   * The lambda is created once, when the object initializes.
   */
  @JvmField
  val fillLabelOnBlue: @Composable () -> Unit  = {
    Surface(
      color = alpha_blue,
      content = ComposableSingletonsButtonsKt.lambda_1314232872,
    )
  }
}
