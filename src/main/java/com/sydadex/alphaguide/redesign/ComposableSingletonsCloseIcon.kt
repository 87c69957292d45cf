/*
 * Holds one shared composable lambda that draws the close icon tinted with the theme's onSurface
 * color. Its contentDescription is null, so accessibility services get no label for it.
 */
package com.sydadex.alphaguide.redesign

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme

internal object ComposableSingletonsCloseIcon {
  internal val closeIcon: @Composable () -> Unit =
      {
          Icon(
              painter = painterResource(id = R.drawable.ic_ico_close), 
              contentDescription = null,
              tint = AlphaTheme.colors.onSurface,
          )
      }
}
