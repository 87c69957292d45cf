/*
 * Drives a caller-owned Animatable toward 1f using a tween of animationDuration milliseconds with
 * LinearOutSlowInEasing.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * Анимирует обратную оценку ([Animatable]) к 1f с linear-out-slow-in easing.
 */
internal class ReverseAnimateToOne(
    private val reverseAnimate: Animatable<Float, AnimationVector1D>,
    private val animationDuration: Int,
) {
    suspend operator fun invoke() {
        // animateTo suspends until 1f is reached, so the caller needs a coroutine. A new animateTo
        // on the same Animatable cancels this one.
        reverseAnimate.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = animationDuration,
                easing = LinearOutSlowInEasing
            )
        )
    }
}
