/*
 * Draws the ic_info drawable as a Material Icon tinted alpha_blue, with null contentDescription so
 * accessibility treats it as decorative.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue

@Composable
internal fun AlphaTopAppBarInfoIconAltSample() {
    // AlphaTopAppBarColumnSample uses this as a navigation icon together with a no-op action.
    Icon(
        painter = painterResource(id = R.drawable.ic_info),
        contentDescription = null,
        tint = alpha_blue,
    )
}
