/*
 * Supplies a 2000 dp tall column slot made of two stacked 1000 dp boxes in different theme
 * colours.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.theme.AlphaTheme

/**
 * Contains a composable singleton for AlphabetScaffold.kt.
 */
@Suppress("TestFunctionName")
internal object ComposableSingletonsAlphabetScaffoldTallContent {
    /** Tall scaffold content made of two coloured boxes. */
    val tallContent: @Composable ColumnScope.() -> Unit = @Composable {
        // The fixed 2000 dp height equals the two boxes added together (1000 + 1000), so they fill
        // the column exactly from the top.
        Column(
            modifier = Modifier.height(2000.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Height is set before background, so the colour spans the full 1000 dp.
            Box(Modifier.height(1000.dp).background(AlphaTheme.colors.background))
            // The second box starts 1000 dp down and uses lineOnSurface, so the colour change
            // marks the midpoint.
            Box(Modifier.height(1000.dp).background(AlphaTheme.colors.lineOnSurface))
        }
    }
}
