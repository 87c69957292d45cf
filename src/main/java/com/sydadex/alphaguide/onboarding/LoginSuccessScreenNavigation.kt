/*
 * Registers and draws the onboarding screen shown after a successful login, reached by a route
 * string shared by the navigate extension and the graph entry. The graph entry only forwards three
 * callbacks into LoginSuccessScreen. That screen applies the theme, records an opened analytics
 * event, and lays out a close action and two buttons over a gradient. Each user action sends its
 * own analytics event and then calls the matching callback, so the caller that builds the graph
 * decides where navigation goes.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.common.ButtonMediumTertiary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * The route literal must equal the one passed to composable below; if only one of them changes,
 * navigate finds no matching destination and throws.
 */
fun NavController.navigateToLoginSuccess() {
    navigate("onboarding_login_success_screen")
}

fun NavGraphBuilder.onboardingLoginSuccessScreen(
    onBack: () -> Unit, onQrScan: () -> Unit, onContractNoQr: () -> Unit,
) {
    // Same route string as navigateToLoginSuccess; the destination takes no arguments, so the
    // route carries no placeholders.
    composable("onboarding_login_success_screen") {
        LoginSuccessScreen(onBack = onBack, onQrScan = onQrScan, onContractNoQr = onContractNoQr)
    }
}

/**
 * onQrScan and onContractNoQr default to no-ops so the preview can pass onBack alone; the graph
 * entry always supplies all three.
 */
@Composable
internal fun LoginSuccessScreen(
    onBack: () -> Unit,
    onQrScan: () -> Unit = {},
    onContractNoQr: () -> Unit = {},
) {
    AlphabetTheme(true) {
        TransparentStatusBar(systemUiController = rememberSystemUiController(), false)
        // Records the opened event for this screen while it is in composition, separate from the
        // click events below.
        RegisterComposeScreenTracking(event = AnalyticsKeys.Onboarding.LoginSuccessfulNoContract.opened)
        // The gradient box fills the whole window, including behind the system bars, because the
        // bar padding is applied only to the scaffold inside it. The scaffold and top bar use
        // transparent backgrounds so the gradient shows through.
        Box(
            Modifier
                .background(Brush.linearGradient(AlphaTheme.colors.gradient.darkGradiantColors))
                .fillMaxSize(), contentAlignment = Alignment.TopStart
        ) {
            // Content is padded 32dp horizontally and its two buttons are spaced 40dp apart.
            AlphabetScaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding(),
                topBar = {
                    AlphaTopAppBar(
                        backgroundColor = Color.Transparent,
                        navigationAction = {},
                        navigationIcon = {},
                        actions = {
                            CommonToolbarActionItem(
                                icon = R.drawable.ic_ico_close,
                                tint = AlphaTheme.colors.onSurface
                            ) {
                                // The event is tracked before onBack, so it is sent even if onBack
                                // removes this destination from the back stack.
                                AnalyticsModule.analyticsDelegate.trackEvent(
                                    AnalyticsKeys.Onboarding.LoginSuccessfulNoContract.closeClicked
                                )
                                onBack()
                            }
                        },
                    )
                },
                content = {
                    ButtonMediumPrimaryOnDark(
                        modifier = Modifier.background(Color.Transparent),
                        title = stringResource(id = R.string.uam_scanbutton_title),
                        onClick = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Onboarding.LoginSuccessfulNoContract.connectWithQRCodeClicked
                            )
                            onQrScan()
                        },
                    )
                    ButtonMediumTertiary(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onBack() },
                        backgroundColor = AlphaTheme.colors.onSurface,
                        title = stringResource(id = R.string.contract_noqr_button_title),
                        onClick = {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Onboarding.LoginSuccessfulNoContract.noQRCodeClicked
                            )
                            onContractNoQr()
                        },
                    )
                },
                backgroundColor = Color.Transparent,
                contentPadding = PaddingValues(horizontal = 32.dp),
                contentArrangement = Arrangement.spacedBy(40.dp),
            )
        }
    }
}

/**
 * Renders the screen in the IDE with onBack as an empty lambda; the other callbacks fall back to
 * their no-op defaults.
 */
@Composable
@Preview(apiLevel = 33)
internal fun LoginSuccessScreenPreview() {
    AlphabetTheme(true) {
        LoginSuccessScreen(
            {},
        )
    }
}
