package com.sydadex.alphaguide.features.roadsideassistance.utils

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_blue

/**
 * Three identical no-op slot contents; each renders nothing.
 */
val emptyComposable1: @Composable () -> Unit = {}

val emptyComposable2: @Composable () -> Unit = {}

val emptyComposable3: @Composable () -> Unit = {}

/**
 * With a null content description, accessibility services skip these icons, so the surrounding
 * control must carry its own label.
 */
val arrowBackIconAlphaBlue: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_ico_arrowback),
        contentDescription = null,
        tint = alpha_blue
    )
}

val closeIconAlphaBlue: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_ico_close),
        contentDescription = null,
        tint = alpha_blue
    )
}

val closeIconWhite: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_ico_close),
        contentDescription = null,
        tint = Color.White
    )
}
