/*
 * Renders the ic_info drawable tinted alpha_blue; it draws the same icon as
 * AlphaTopAppBarInfoIconAltSample.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue

@Composable
internal fun AlphaTopAppBarInfoIconSample() {
    // The null contentDescription keeps screen readers from announcing the icon.
    Icon(
        painter = painterResource(id = R.drawable.ic_info),
        contentDescription = null,
        tint = alpha_blue
    )
}
