/*
 * Stacks six AlphaTopAppBar variants top to bottom, aligned to the start edge, to show
 * combinations of title, navigation action and navigation icon.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun AlphaTopAppBarColumnSample() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This bar has a title and an empty navigation click handler.
        AlphaTopAppBar(title = "Title", navigationAction = {})
        AlphaTopAppBar(navigationAction = {})
        // Every argument keeps AlphaTopAppBar's own defaults.
        AlphaTopAppBar()
        // This bar sets a custom icon but keeps the default navigationAction.
        AlphaTopAppBar(title = "Title", navigationIcon = { AlphaTopAppBarCloseIconSample() })
        // This bar sets an icon together with an empty click handler.
        AlphaTopAppBar(title = "Title", navigationAction = {}, navigationIcon = { AlphaTopAppBarInfoIconAltSample() })
        AlphaTopAppBar(title = "Title", navigationIcon = { AlphaTopAppBarArrowDownIconAltSample() })
    }
}
