package com.sydadex.alphaguide.smartpay.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar

/**
 * showCardAction stays a State so the toolbar actions read its current value during composition.
 */
internal class SmartPayToolbarContent(
    private val fragment: SmartPayFragment,
    private val showCardAction: State<Boolean>,
) {

    @Composable
    fun Content() {
        // The modifier adds the status bar inset on top of the 8dp top padding.
        AlphaTopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding(),
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
            onNavigationIconClick = remember(fragment) {
                {
                    // Remembered per fragment, so recompositions keep the same back handler.
                    fragment.navigateBack()
                }
            },
            actions = {
                SmartPayToolbarActions(
                    fragment = fragment,
                    showCardAction = showCardAction
                )
            }
        )
    }
}
