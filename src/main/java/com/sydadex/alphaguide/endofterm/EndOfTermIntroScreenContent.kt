/*
 * Draws the end-of-term intro screen: a themed scaffold with a back-button top bar and a feature
 * home layout holding two action rows. Every user action goes out through the three callbacks, so
 * the composable keeps no state and leaves navigation to its caller. A preview renders it with
 * no-op callbacks.
 */
package com.sydadex.alphaguide.endofterm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.AlphabetActionItem
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetFeatureHomeScreen
import com.sydadex.alphaguide.redesign.composeviews.BackNavigationButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun EndOfTermIntroScreenContent(
    onBack: () -> Unit,
    onPurchaseCarClick: () -> Unit,
    onReturnCarClick: () -> Unit
) {
    AlphabetTheme {
        // This runs in the composition body, so the system bar colour is set again on every
        // recomposition; the second argument asks for dark bar icons against the background
        // colour.
        rememberSystemUiController().setSystemBarsColor(AlphaTheme.colors.background, true)
        // The status and navigation bar padding keep the content out from under the system bars,
        // which were just tinted to match the scaffold background.
        AlphabetScaffold(Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(), topBar = {
            AlphaTopAppBar(
                navigationIcon = { BackNavigationButton(tint = AlphaTheme.colors.primary) { onBack() }},
                navigationAction = { onBack() },
                backgroundColor = AlphaTheme.colors.background
            )
        }, bottomBar = {}, backgroundColor = AlphaTheme.colors.background,
            contentPadding = PaddingValues(horizontal = 32.dp),  contentArrangement = Arrangement.spacedBy(16.dp)) {
            AlphabetFeatureHomeScreen(
                title = stringResource(R.string.end_of_term_home_title),
                subtitle = stringResource(R.string.feature_name_end_of_term),
                body = stringResource(R.string.end_of_term_home_body)
            ) {
                // The top padding separates the action rows from the body text above them.
                Column(modifier = Modifier.padding(top = 16.dp)) {
                    // The return row comes first, and its icon slots are passed empty lambdas.
                    AlphabetActionItem(
                        title = stringResource(R.string.return_car_intro_button_text),
                        leftIcon = {},
                        rightIcon = {},
                        onClick = onReturnCarClick
                    )
                    AlphabetActionItem(
                        title = stringResource(R.string.end_of_term_home_purchase_car),
                        leftIcon = {},
                        rightIcon = {},
                        onClick = onPurchaseCarClick
                    )
                }
            }
        }
    }
}

/**
 * The preview passes empty callbacks, so tapping anything in it does nothing.
 */
@Preview(device = "id:pixel_4", showBackground = true, backgroundColor = 0xFFFFFFFF, apiLevel = 33)
@Composable
fun EndOfTermIntroFragmentPreview() {
    AlphabetTheme {
        EndOfTermIntroScreenContent(
            onBack = {},
            onPurchaseCarClick = {},
            onReturnCarClick = {}
        )
    }
}
