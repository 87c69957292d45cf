/*
 * Holds one shared composable lambda that draws the checkmark success icon from a raw animation
 * resource.
 */
package com.sydadex.alphaguide.redesign

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.SuccessScreenHeaderIconWithAnimation

internal object ComposableSingletonsCheckmarkAnimation {
  internal val checkmarkAnimation: @Composable () -> Unit =
      {
          SuccessScreenHeaderIconWithAnimation(R.raw.animation_checkmark)
      }
}
