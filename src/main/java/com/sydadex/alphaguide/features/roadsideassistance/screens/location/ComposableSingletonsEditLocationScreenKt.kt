/*
 * Keeps one composable lambda that draws the close drawable as an Icon with no content
 * description. Because it is a stored value, every caller that passes it as icon content shares
 * the same instance.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.location

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue

object ComposableSingletonsEditLocationScreenKt {
    // Close icon tinted with the brand blue.
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_ico_close),
            contentDescription = null,
            tint = alpha_blue,
        )
    }
}
