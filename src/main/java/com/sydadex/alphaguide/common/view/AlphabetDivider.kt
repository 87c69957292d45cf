package com.sydadex.alphaguide.common.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sydadex.alphaguide.core.theme.AlphaTheme

/**
 * Full-width line between list rows, in the theme's line colour for surfaces.
 */
@Composable
fun AlphabetDivider() {
    Divider(modifier = Modifier.fillMaxWidth(), color = AlphaTheme.colors.lineOnSurface)
}
