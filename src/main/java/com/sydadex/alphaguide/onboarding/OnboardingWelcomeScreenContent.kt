/*
 * Draws the onboarding welcome screen: a gradient in the lower half, a title icon, action buttons,
 * and two overlays that appear only while caller-owned MutableState flags are true. Tapping the
 * title icon sets openDialog. The dialog's second callback clears that flag and sets
 * openDemoModeMarketSelector, which shows the market picker and logs an analytics event. Choosing
 * a market clears the selector flag and passes the market string to onDemoMode. Sign-in and the
 * bottom sheet are only forwarded to ActionButtons; this class does not act on them itself.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys

internal class OnboardingWelcomeScreenContent(
    private val openDialog: MutableState<Boolean>,
    private val openDemoModeMarketSelector: MutableState<Boolean>,
    private val onDemoMode: (country: String) -> Unit,
    private val onSignIn: () -> Unit,
    private val openBottomSheet: () -> Unit,
) {
    @Composable
    fun Content() {
        Box(contentAlignment = Alignment.TopStart) {
            // This Box is declared before the Column, so it draws beneath the content. It is
            // aligned to the bottom and given half the available height, so the gradient covers
            // only the lower half of the outer Box.
            Box(
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.5f)
                    .background(
                        brush = Brush.verticalGradient(
                            colors = AlphaTheme.colors.gradient.redOverlayGradientColors
                        )
                    )
                    .align(Alignment.BottomCenter)
            )
            if (openDialog.value) {
                // The first callback only closes the dialog. The second closes it and then opens
                // the market selector, so the picker follows the dialog.
                ShowDialogForDemoMode({ openDialog.value = false }, {
                    openDialog.value = false
                    openDemoModeMarketSelector.value = true
                })
            }
            if (openDemoModeMarketSelector.value) {
                // The key is Unit, so the event is logged once each time the selector enters
                // composition, not on every recomposition while it stays open.
                LaunchedEffect(Unit) {
                    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.WelcomeView.demoModeMarketPickerOpened)
                }
                // The lambda is remembered per onDemoMode, so the selector gets the same callback
                // across recompositions. It hides the selector before handing the chosen market
                // on.
                val onSelect = remember(onDemoMode) {
                    { market: String ->
                        openDemoModeMarketSelector.value = false
                        onDemoMode(market)
                    }
                }
                showDemoModeMarketSelector(
                    { openDemoModeMarketSelector.value = false }, onSelect
                )
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                TitleIcon(true, { openDialog.value = true })
                // The weighted spacer takes up the free height, which pushes ActionButtons to the
                // bottom of the column.
                Spacer(Modifier.weight(1f))
                ActionButtons(onSignIn, openBottomSheet)
            }
        }

    }

}
