/*
 * Builds the smart pay top bar: a full-width app bar placed below the status bar, with a back
 * action and an optional card action that opens settings. ToolbarContent passes hasShellCard down
 * as showCardAction. SmartPayToolbarActions draws the test-tagged card item only when that flag is
 * true.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.redesign.composeviews.constants.SmartPayTestTags

/**
 * The card action is shown only once a card is known, so hasShellCard is read on every
 * recomposition.
 */
@Composable
internal fun ToolbarContent(
    hasShellCard: Boolean,
    navigateToSettings: () -> Unit,
    navigateBack: () -> Unit,
) {
    // After the status bar inset, the bar has 16dp padding at the sides, 8dp above and none below.
    AlphaTopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
        navigationAction = navigateBack,
        actions = {
            SmartPayToolbarActions(
                showCardAction = hasShellCard,
                onCardActionClick = navigateToSettings
            )
        }
    )
}

@Composable
internal fun SmartPayToolbarActions(showCardAction: Boolean, onCardActionClick: () -> Unit) {
    // When the flag is false, the actions slot stays empty, so only back navigation is offered.
    if (showCardAction) {
        CommonToolbarActionItem(Modifier.testTag(SmartPayTestTags.TOP_BAR_CARD_BUTTON_TEST_TAG), R.drawable.ic_ico_card, action = onCardActionClick)
    }
}
