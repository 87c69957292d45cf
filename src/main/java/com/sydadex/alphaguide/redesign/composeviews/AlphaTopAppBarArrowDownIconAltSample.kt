/*
 * Draws the ic_arrow_down_blue drawable as a Material Icon tinted with the theme color alpha_blue,
 * with no text for accessibility.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue

@Composable
internal fun AlphaTopAppBarArrowDownIconAltSample() {
    // A null contentDescription marks the icon as decorative, so accessibility services skip it.
    Icon(
        painter = painterResource(id = R.drawable.ic_arrow_down_blue),
        contentDescription = null,
        tint = alpha_blue,
    )
}
