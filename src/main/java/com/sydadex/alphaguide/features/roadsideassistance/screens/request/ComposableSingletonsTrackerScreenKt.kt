/*
 * Holds a blue close-icon lambda and a sample lambda that calls Content with fixed strings.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.request

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.core.theme.alpha_blue
import java.util.concurrent.TimeUnit

object ComposableSingletonsTrackerScreenKt {
  val closeIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = com.sydadex.alphaguide.R.drawable.ic_ico_close),
      contentDescription = null,
      tint = alpha_blue
    )
  }

  /**
   * The timestamp is computed each time the lambda runs and is 600,000 ms past the current time,
   * so a run at 1,000,000 ms passes 1,600,000.
   */
  val sampleContent: @Composable () -> Unit = {
    Content(
      "John Doe",
      "Sample Motors",
      System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(10)
    )
  }
}
