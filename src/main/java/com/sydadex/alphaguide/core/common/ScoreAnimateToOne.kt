/*
 * Moves a caller-supplied score Animatable to 1f over animationDuration milliseconds, easing with
 * LinearOutSlowInEasing.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween

/**
 * Анимация [Animatable] значения оценки к 1f с linear-out-slow-in easing.
 */
internal class ScoreAnimateToOne(
    private val scoreAnimate: Animatable<Float, AnimationVector1D>,
    private val animationDuration: Int,
) {
    suspend operator fun invoke() {
        // Suspends until the value reaches 1f. For example, starting from 0f with a 500 ms
        // duration, it reaches 1f after 500 ms unless it is cancelled first.
        scoreAnimate.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = animationDuration,
                easing = LinearOutSlowInEasing
            )
        )
    }
}
