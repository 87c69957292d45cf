/*
 * Holds one composable that stacks the three medium button styles, all disabled, 16 dp apart in a
 * column with an 8 dp margin and a 20 percent gray tint. Unlike the enabled set, it has no
 * long-title entry.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsMediumButtonsDisabled {
  /**
   * A lambda with the same layout as ComposableSingletonsMediumButtons, but every button here passes
   * enabled = false.
   */
  @JvmField
  val mediumButtonsDisabled: @Composable () -> Unit  = {
    Column(
      modifier = Modifier.padding(8.dp).background(Color.Gray.copy(alpha = 0.2f)),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // onClick is still required even though the button is disabled, so an empty lambda fills it.
      ButtonMediumPrimary(
        title = "Primary button",
        onClick = {},
        enabled = false,
      )
      ButtonMediumSecondary(
        title = "Secondary button",
        onClick = {},
        enabled = false,
      )
      // Tertiary is the last of three children, so the column places two 16 dp gaps, 32 dp in
      // total.
      ButtonMediumTertiary(
        title = "Tertiary button",
        onClick = {},
        enabled = false,
      )
    }
  }
}
