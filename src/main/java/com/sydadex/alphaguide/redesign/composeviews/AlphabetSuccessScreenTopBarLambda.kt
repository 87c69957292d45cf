/*
 * Shows a top app bar with an empty title, a transparent background, and empty navigation and
 * action slots.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun AlphabetSuccessScreenTopBarLambda() {
    AlphaTopAppBar(
        title = "",
        backgroundColor = Color.Transparent,
        navigationIcon = {},
        actions = {},
    )
}
