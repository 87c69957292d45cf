/*
 * Plays the splash Lottie animation full screen and drives two callbacks from its progress: the
 * authentication check fires once past 60 percent, and animationEnded fires once progress reaches
 * 1.
 */
package com.sydadex.alphaguide.redesign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_splash_background

@Composable
fun SplashScreenAnimation(
    animationEnded: () -> Unit,
    checkUserAuthentication: () -> Unit,
) {
    // Remembered flag that keeps the authentication check from firing again on later
    // recompositions while progress stays above 0.6.
    val isAlreadyCheckedAuthentication = remember { mutableStateOf(false) }
    val composition = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.splash_screen_animation)
    )
    // Progress is state read during composition, so each animation frame recomposes this function
    // and re-evaluates both checks below.
    val progress = animateLottieCompositionAsState(composition.value)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(alpha_splash_background),
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition.value,
            progress = {
                progress.value
            }
        )
    }

    // Start the authentication check once, partway through the animation
    if (progress.value > 0.6f && !isAlreadyCheckedAuthentication.value) {
        // Set before the callback runs, so any recomposition it causes already sees the check as
        // done.
        isAlreadyCheckedAuthentication.value = true
        checkUserAuthentication.invoke()
    }

    // Unlike the check above, this has no once-only flag, so it is called on every composition
    // that sees progress at exactly 1.
    if (progress.value == 1f) {
        animationEnded.invoke()
    }
}
