/*
 * Fills a ComposeView with the loading animation as its content.
 */
package com.sydadex.alphaguide.rideregistration

import androidx.compose.ui.platform.ComposeView

fun setLoadingView(composeView: ComposeView) {
    composeView.setContent {
        LoadingAnimationView()
    }
}
