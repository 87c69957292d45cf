/*
 * Draws the ic_ico_close drawable as a decorative Material Icon tinted alpha_blue, with no
 * description for accessibility.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue

@Composable
internal fun AlphaTopAppBarCloseIconAltSample() {
    // The tint overrides the drawable's colors, so the icon always appears in alpha_blue.
    Icon(
        painter = painterResource(id = R.drawable.ic_ico_close),
        contentDescription = null,
        tint = alpha_blue,
    )
}
