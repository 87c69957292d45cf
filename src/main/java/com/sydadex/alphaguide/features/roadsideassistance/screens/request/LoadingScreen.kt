/*
 * Shows the sending state of a roadside assistance request while it is in progress. There is no
 * view model and no bottom bar, so closing is the only action offered.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.request

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.features.roadsideassistance.utils.RequestStatusContent
import com.sydadex.alphaguide.features.roadsideassistance.utils.inProgressColors

/**
 * onClose is passed unchanged to the status layout's close handler.
 */
@Composable
fun LoadingScreen(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the modifier is set, so the content fills the screen with no top or bottom bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
    ) {
        // The icon slot is the same as in CreatedScreen. The Lottie composition loads
        // asynchronously and draws nothing until it is ready, then loops forever. scale(1.5f)
        // enlarges only the drawing, not the space the layout gives it.
        RequestStatusContent(
            title = stringResource(R.string.roadassistance_sendrequest_title),
            description = stringResource(R.string.roadassistance_sendrequest_body),
            gradient = Brush.verticalGradient(inProgressColors),
            icon = {
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.black_loader))
                val progress by animateLottieCompositionAsState(composition = composition, iterations = LottieConstants.IterateForever)

                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier.scale(1.5f)
                )
            },
            onClose = onClose,
        )
    }
}
