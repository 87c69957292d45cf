/*
 * Holds Compose preview lambdas for the line-break screen, one HomeTile and two LineBreakContent
 * lists of label pairs, for checking how short labels and long compound words wrap.
 */
package com.sydadex.alphaguide.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_purple

internal object `ComposableSingletons$LineBreakFragmentKt` {
  /**
   * Renders one tile with an info icon, red and purple colors, a plain Modifier and 1F as its last
   * argument.
   */
  internal val homeTilePreview: @Composable () -> Unit =
      {
        HomeTile(
            Modifier,
            "Book an appointment",
            R.drawable.ic_info_icon24,
            Color.Red,
            alpha_purple,
            1F)
      }

  internal val shortLabelsPreview: @Composable () -> Unit =
      {
        LineBreakContent(
            listOf(
                Pair("Book an appointment", "Get roadside assistance"),
                Pair("Update your mileage", "explore map"),
                Pair("Report a damage", "register a ride")))
      }

  /**
   * The first two entries have no break hints, so they wrap next to the marked third entry for
   * comparison.
   */
  internal val longCompoundWordsPreview: @Composable () -> Unit =
      {
        // The last entry marks break points with a hyphen (U+2010) and soft hyphens (U+00AD)
        LineBreakContent(
            listOf(
                Pair("führerscheinkontrolle", "Shell SmartPay"),
                Pair("Online-Techmunbuchunng", "Shell Recharge"),
                Pair("Online\u2010Tech\u00admun\u00adbu\u00adchunng", "Shell Recharge")))
      }
}
