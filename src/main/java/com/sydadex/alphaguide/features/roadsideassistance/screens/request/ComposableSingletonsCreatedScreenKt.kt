/*
 * Holds one composable lambda that draws the add icon in the pink icon color; because it lives in
 * an object, every caller shares the same instance.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.request

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.core.theme.alpha_icons_pink

object ComposableSingletonsCreatedScreenKt {
  /**
   * No content description is given, so the icon has no spoken label.
   */
  val addIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = com.sydadex.alphaguide.R.drawable.ic_ico_add),
      contentDescription = null,
      tint = alpha_icons_pink
    )
  }
}
