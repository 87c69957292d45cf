/*
 * Shows the full-screen status for a roadside assistance request that has been received, reading
 * the hotline number from the shared view model's request state. A Scaffold puts a call bar at the
 * bottom and the common status layout above it, which plays a looping loader animation on the
 * in-progress gradient. Two analytics events are sent: one from a side effect after composition,
 * and one on each tap of the call button, just before MiscUtils opens the call.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.request

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.features.roadsideassistance.SharedViewModel
import com.sydadex.alphaguide.features.roadsideassistance.utils.CallButtonBottomBar
import com.sydadex.alphaguide.features.roadsideassistance.utils.RequestStatusContent
import com.sydadex.alphaguide.features.roadsideassistance.utils.inProgressColors
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.utils.MiscUtils

@Composable
fun CreatedScreen(
    viewModel: SharedViewModel,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Read here, during composition, because the click lambda below runs outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    // The screen recomposes whenever the view model emits new screen data, and the call handler
    // reads this delegate at tap time, so it dials whatever number is current then.
    val screenData by viewModel.requestScreenData.collectAsState()

    // SideEffect runs after every successful composition, so the requested event is sent on first
    // display and again on each later recomposition, such as when a new screenData value arrives.
    SideEffect {
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.RoadsideAssistance.requestedRSA
        )
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            CallButtonBottomBar(
                phoneNumber = screenData.hotlineNumber,
                onCallClick = {
                    AnalyticsModule.analyticsDelegate.trackEvent(
                        AnalyticsKeys.Home.RoadsideAssistance.calledRSA
                    )
                    MiscUtils.callPhoneNumber(context, screenData.hotlineNumber)
                },
                color = Color.White
            )
        },
    ) {
        RequestStatusContent(
            title = stringResource(R.string.roadassistance_requestreceived_title),
            description = stringResource(R.string.roadassistance_requestreceived_body),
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
