/*
 * Holds one shared composable lambda that lays out an empty spacer 1 dp wide and 1 dp high.
 */
package com.sydadex.alphaguide.redesign

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSpacer {
  internal val spacer: @Composable () -> Unit =
      {
          Spacer(Modifier.size(1.dp))
      }
}
