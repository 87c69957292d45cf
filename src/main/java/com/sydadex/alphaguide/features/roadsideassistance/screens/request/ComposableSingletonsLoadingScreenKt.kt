/*
 * Holds one composable lambda that draws the roadside sending icon in white.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.request

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.core.theme.alpha_white

/**
 * Unlike the other icons in this package, this drawable is resolved through the roadside
 * assistance module's own R class rather than the app-level one.
 */
object ComposableSingletonsLoadingScreenKt {
  /**
   * The icon is decorative.
   */
  val sendingIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = com.sydadex.alphaguide.features.roadsideassistance.R.drawable.ic_roadside_sending),
      contentDescription = null,
      tint = alpha_white
    )
  }
}
