/*
 * Holds one composable lambda that draws the error icon in white.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.request

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.core.theme.alpha_white

object ComposableSingletonsErrorScreenKt {
  /**
   * The drawable comes from the app-level R class, and the null description leaves the icon
   * unlabeled.
   */
  val errorIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = com.sydadex.alphaguide.R.drawable.ic_error_24px),
      contentDescription = null,
      tint = alpha_white
    )
  }
}
