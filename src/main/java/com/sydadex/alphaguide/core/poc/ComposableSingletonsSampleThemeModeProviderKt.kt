/*
 * Holds one composable lambda in a singleton object that draws a theme swatch column. A heading
 * sits on the background color, followed by five fixed-height boxes. Each box is filled with one
 * AlphaTheme color and holds text in the color meant to sit on it. Dividers in lineOnSurface
 * separate the boxes. Every color and text style is read from AlphaTheme.colors and
 * AlphaTheme.typography each time the lambda runs.
 */
package com.sydadex.alphaguide.core.poc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.theme.AlphaTheme

/**
 * As a Kotlin object, the lambda below is created once and every caller reuses it instead of
 * building a new one per call.
 */
public object `ComposableSingletons$SampleThemeModeProviderKt` {
   // Sample content showing theme colors and text styles on their matching backgrounds.
   internal val themeColorsSample: @Composable () -> Unit = {
      Column(
         Modifier.background(AlphaTheme.colors.background),
         verticalArrangement = Arrangement.spacedBy(4.dp),
      ) {
         // The heading has no box of its own, so it is drawn straight on the column's background
         // color.
         Text("Hello World on surface",
            color = AlphaTheme.colors.onSurface,
            style = AlphaTheme.typography.h1_medium)
         // Padding comes before background in the chain, so only the inner area is colored: of the
         // 100dp height, 16dp top and bottom stay bare, leaving a 68dp band, with the same 16dp
         // inset on each side.
         Box(Modifier.fillMaxWidth()
               .height(100.dp)
               .padding(16.dp)
               .background(AlphaTheme.colors.onSurfaceVariant)) {
            // Shows lineOnSurface as text over onSurfaceVariant.
            Text("Hello World line on surface",
               color = AlphaTheme.colors.lineOnSurface,
               style = AlphaTheme.typography.h3_regular)
         }
         // Dividers sit only between boxes, so five boxes get four dividers.
         Divider(color = AlphaTheme.colors.lineOnSurface)
         Box(Modifier.fillMaxWidth()
               .height(100.dp)
               .padding(16.dp)
               .background(AlphaTheme.colors.error)) {
            // Each box pairs a fill with its on-color, here error with onError.
            Text("Hello World on error",
               color = AlphaTheme.colors.onError,
               style = AlphaTheme.typography.body)
         }
         Divider(color = AlphaTheme.colors.lineOnSurface)
         Box(Modifier.fillMaxWidth()
               .height(100.dp)
               .padding(16.dp)
               .background(AlphaTheme.colors.primary)) {
            Text("Hello World on primary",
               color = AlphaTheme.colors.onPrimary,
               style = AlphaTheme.typography.button)
         }
         Divider(color = AlphaTheme.colors.lineOnSurface)
         Box(Modifier.fillMaxWidth()
               .height(100.dp)
               .padding(16.dp)
               .background(AlphaTheme.colors.secondary)) {
            Text("Hello World on secondary",
               color = AlphaTheme.colors.onSecondary,
               style = AlphaTheme.typography.subtitle2)
         }
         Divider(color = AlphaTheme.colors.lineOnSurface)
         // This box uses onSurface as the fill and draws text in poiColors.gold, not an on-color
         // pairing.
         Box(Modifier.fillMaxWidth()
               .height(100.dp)
               .padding(16.dp)
               .background(AlphaTheme.colors.onSurface)) {
            Text("Hello World on surface poi color",
               color = AlphaTheme.colors.poiColors.gold,
               style = AlphaTheme.typography.caption)
         }
      }
   }
}
