package com.sydadex.alphaguide.onboarding

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset

/**
 * Gives the animation spec for Offset values in a Boolean transition: each segment, in either
 * direction, uses a 750 ms tween.
 */
private object TitleIconLogoOffset {

    @Composable
    operator fun Transition.Segment<Boolean>.invoke(): FiniteAnimationSpec<Offset> =
        tween(durationMillis = 750)

}
