/*
 * Plays a looping Lottie animation from a raw resource as a loading indicator, recoloured with the
 * spinner tint read from AlphaTheme. The preview wraps the spinner in AlphabetTheme so that this
 * theme value is available when it renders.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme

/**
 * The 72dp size comes only from the default modifier, so a caller who passes any modifier replaces
 * it and must set a size there.
 */
@Composable
fun AlphabetLoadingSpinner(
    modifier: Modifier = Modifier.size(72.dp),
    @RawRes rawRes: Int = R.raw.animation_loading
) {
    // The composition loads asynchronously and is null until it is ready, so nothing is drawn at
    // first. The key path "**" matches every layer, so the SRC_ATOP filter paints all visible
    // pixels in the one tint. Speed 1.5 plays the animation half again as fast as authored.
    LottieAnimation(
        modifier = modifier,
        composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes)).value,
        isPlaying = true,
        iterations = LottieConstants.IterateForever,
        speed = 1.5f,
        alignment = Alignment.Center,
        dynamicProperties  = rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.COLOR_FILTER,
                value = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    AlphaTheme.colors.loading.spinnerTint.hashCode(),
                    BlendModeCompat.SRC_ATOP
                ),
                keyPath = arrayOf("**")
            )
        )
    )
}

@Preview
@Composable
fun AlphabetLoadingSpinnerPreview() {
    AlphabetTheme {
        AlphabetLoadingSpinner()
    }
}
