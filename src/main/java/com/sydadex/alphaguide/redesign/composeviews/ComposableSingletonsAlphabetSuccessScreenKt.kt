/*
 * Keeps each composable lambda as a property of one object, so every caller gets the same lambda
 * instance rather than a new one per composition. Several lambdas are built from others: a row
 * icon button wraps a close icon, one lambda renders the success screen with fixed text and a
 * no-op callback, and another assembles the screen from a checkmark animation and two button
 * lambdas.
 */
@file:Suppress("ObjectPropertyName", "ClassName", "unused")

package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.SuccessScreenHeaderIconWithAnimation
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_white

// Shared composable lambdas used by the success screen and its previews.
object `ComposableSingletons$AlphabetSuccessScreenKt` {
  /**
   * The body reads the later-declared property only when invoked, after the object has finished
   * initializing, so this forward reference does not see an unset value.
   */
  internal val `lambda$-1415655411`: @Composable () -> Unit = @Composable {
    `lambda$-1929210116`()
  }

  internal val `lambda$-869244384`: @Composable () -> Unit = @Composable {
    // The null content description gives the icon no spoken label, and the tint is fixed white
    // instead of coming from the theme as in the close icon below.
    Icon(painter = painterResource(R.drawable.ic_ico_close), contentDescription = null,
        tint = alpha_white)
  }

  internal val `lambda$-1929210116`: @Composable () -> Unit = @Composable {
    AlphabetSuccessScreen("Success", "A lott of success", "This is the success screen",
        "success", {})
  }

  internal val `lambda$805366897`: @Composable () -> Unit = @Composable {
    // Takes up a 1 dp square and draws nothing.
    Spacer(Modifier.size(1.dp))
  }

  internal val `lambda$1931936900`: @Composable () -> Unit = @Composable {
    Icon(painter = painterResource(R.drawable.ic_ico_close), contentDescription = null,
        tint = AlphaTheme.colors.onSurface)
  }

  /**
   * The RowScope receiver lets this be passed where a row-scoped slot is expected, and the click
   * handler does nothing.
   */
  internal val `lambda$1166218216`: @Composable RowScope.() -> Unit = @Composable {
    IconButton(onClick = {}, content = `lambda$1931936900`)
  }

  internal val `lambda$-1324370740`: @Composable () -> Unit = @Composable {
    SuccessScreenHeaderIconWithAnimation(R.raw.animation_checkmark)
  }

  internal val `lambda$786320619`: @Composable () -> Unit = @Composable {
    ButtonMediumPrimaryOnDark("Success", {})
  }

  internal val `lambda$732386841`: @Composable () -> Unit = @Composable {
    SuccessScreenHeaderIconWithAnimation(R.raw.animation_checkmark)
  }

  internal val `lambda$-1397955318`: @Composable () -> Unit = @Composable {
    ButtonMediumPrimaryOnDark("Success", {})
  }

  internal val `lambda$1997072667`: @Composable () -> Unit = @Composable {
    // Passes the header animation and two buttons by position. The two button lambdas draw
    // identical content but are separate instances.
    AlphabetSuccessScreen(`lambda$-1324370740`, `lambda$786320619`,
        `lambda$-1397955318`)
  }
}
