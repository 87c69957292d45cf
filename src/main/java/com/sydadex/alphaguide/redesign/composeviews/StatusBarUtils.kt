/*
 * Sets the status bar colour and icon shade through an Accompanist SystemUiController. Both
 * composables apply the change inside SideEffect, which runs after each successful composition.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Works like StatusBar, but the colour is always transparent.
 */
@Composable
fun TransparentStatusBar(
    systemUiController: SystemUiController = rememberSystemUiController(),
    useDarkStatusIcons : Boolean
){
    SideEffect {
        systemUiController.setStatusBarColor(
            Color.Transparent, useDarkStatusIcons
        )
    }
}

/**
 * Callers may pass their own controller instead of the remembered default.
 */
@Composable
fun StatusBar(
    systemUiController: SystemUiController = rememberSystemUiController(),
    color: Color,
    useDarkStatusIcons : Boolean
){
    SideEffect {
        systemUiController.setStatusBarColor(color,useDarkStatusIcons)
    }
}
