package com.sydadex.alphaguide.core.common

import androidx.compose.runtime.Composable

/**
 * Wraps EnabledButtons in a no-argument lambda, held once, for use as content.
 */
internal object ComposableSingletonsButtonsKtLambda1922091655_1 {
  @JvmField
  val lambda_1922091655: @Composable () -> Unit  = {
    EnabledButtons()
  }
}
