/*
 * Keeps composable lambdas in an object's fields, so each lambda is created once and reused by the
 * start screen. Two of them draw Content, one with padding and one without, and a third wraps the
 * unpadded one in a Surface.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.start

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.features.roadsideassistance.utils.ScreenTitle

// Shared composable lambdas used by the start screen.
internal object `ComposableSingletons$StartScreenKt` {
  /**
   * Applies the PaddingValues it receives as Content's padding.
   */
  internal val paddedContent: @Composable (PaddingValues) -> Unit = { paddingValues ->
      Content(Modifier.padding(paddingValues))
  }

  /**
   * Used as a lazy-list item. The title sits 40dp below the item's top edge, and the body text
   * sits 16dp under the title with a 24dp end inset. The body reuses the h4 style and changes only
   * its line height, to 24sp.
   */
  internal val safetyNoticeItem: @Composable LazyItemScope.() -> Unit = {
      val typography = MaterialTheme.typography
      ScreenTitle(
          modifier = Modifier.padding(top = 40.dp),
          style = typography.h1,
          screenTitle = stringResource(R.string.roadassistance_safetynotice_title)
      )
      val typography2 = MaterialTheme.typography
      Text(
          text = stringResource(R.string.roadassistance_safetynotice_body),
          modifier = Modifier.padding(top = 16.dp, end = 24.dp),
          style = typography2.h4.copy(
               lineHeight = 24.sp
          )
      )
  }

  /**
   * A null contentDescription marks the icon as decorative for accessibility services, and the
   * tint recolors the drawable with alpha_blue.
   */
  internal val closeIcon: @Composable () -> Unit = {
      Icon(painter = painterResource(R.drawable.ic_ico_close), contentDescription = null, tint = alpha_blue)
  }

  internal val unpaddedContent: @Composable () -> Unit = {
      Content()
  }

  /**
   * Reuses the unpaddedContent lambda, so this draws unpadded Content inside a Surface.
   */
  internal val contentOnSurface: @Composable () -> Unit = {
      Surface(content = unpaddedContent)
  }
}
