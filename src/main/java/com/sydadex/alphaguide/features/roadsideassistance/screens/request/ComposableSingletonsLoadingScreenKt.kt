package com.sydadex.alphaguide.features.roadsideassistance.screens.request

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.core.theme.alpha_white

object ComposableSingletonsLoadingScreenKt {
  /**
   * The resource is given as a raw id, not an R.drawable reference, and the icon is decorative.
   */
  val sendingIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = -2130509814),
      contentDescription = null,
      tint = alpha_white
    )
  }
}
