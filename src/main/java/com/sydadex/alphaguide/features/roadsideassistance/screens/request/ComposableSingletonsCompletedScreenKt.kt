/*
 * Holds one composable lambda, created once with the object, that draws a white check-circle icon.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.request

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.core.theme.alpha_white

object ComposableSingletonsCompletedScreenKt {
  /**
   * The null content description leaves the icon without a spoken label for accessibility
   * services.
   */
  val completedIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = com.sydadex.alphaguide.R.drawable.ic_check_circle_24px),
      contentDescription = null,
      tint = alpha_white
    )
  }
}
