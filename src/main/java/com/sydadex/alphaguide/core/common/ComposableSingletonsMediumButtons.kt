/*
 * Holds one composable that stacks the three medium button styles, all enabled and with empty
 * click handlers, in a padded and tinted column, then repeats the primary style with a long title.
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

internal object ComposableSingletonsMediumButtons {
  /**
   * Padding comes before background in the modifier chain, so the 20 percent gray tint covers only
   * the area inside the 8 dp margin.
   */
  @JvmField
  val mediumButtons: @Composable () -> Unit  = {
    Column(
      modifier = Modifier.padding(8.dp).background(Color.Gray.copy(alpha = 0.2f)),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // onClick is an empty lambda, so tapping does nothing.
      ButtonMediumPrimary(
        title = "Primary button",
        onClick = {},
      )
      ButtonMediumSecondary(
        title = "Secondary button",
        onClick = {},
      )
      ButtonMediumTertiary(
        title = "Tertiary button",
        onClick = {},
      )
      // This is the same primary style as the first entry, with a much longer title.
      ButtonMediumPrimary(
        title = "Primary button with a really, really long text inside it",
        onClick = {},
      )
    }
  }
}
