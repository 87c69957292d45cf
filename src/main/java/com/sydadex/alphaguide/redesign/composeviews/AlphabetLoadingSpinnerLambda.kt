/*
 * Shows the loading spinner inside a Box that fills all available space and is painted with the
 * theme's surface colour.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sydadex.alphaguide.core.theme.AlphaTheme

@Composable
internal fun AlphabetLoadingSpinnerLambda() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                AlphaTheme.colors.surface
            )
    ) {
        AlphabetLoadingSpinner()
    }
}
