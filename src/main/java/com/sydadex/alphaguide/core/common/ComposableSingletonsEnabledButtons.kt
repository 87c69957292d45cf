/*
 * Holds one composable lambda that only calls EnabledButtons with no arguments.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.runtime.Composable

internal object ComposableSingletonsEnabledButtons {
  @JvmField
  val enabledButtons: @Composable () -> Unit  = {
    EnabledButtons()
  }
}
