/*
 * Shows the screen where the user picks which kind of damage to report, or skips that choice.
 * DamageReportTypeScreen reads the view model's supportedDamageTypes as Compose state and hands
 * the list, along with the four callbacks, to DamageReportTypeContent, which keeps no state of its
 * own. Every list item becomes a button in a two-column grid; tapping one passes that item's
 * action to navigationAction, while back, close and skip are forwarded unchanged to the top bar
 * and the skip button.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar

@Composable
fun DamageReportTypeScreen(
    viewModel: DamageReportAssistedViewModel,
    navigationAction: (DamageReportTypeAction) -> Unit,
    closeAction: () -> Unit,
    skipAction: () -> Unit,
    backAction: () -> Unit
) {
    AlphabetTheme(true) {
        TransparentStatusBar(useDarkStatusIcons = false)
        // collectAsState() with no initial value reads the StateFlow's current value, so a later
        // emission recomposes this call with the new list. The callbacks are passed by name, so
        // their order here need not match the parameter order of DamageReportTypeContent.
        DamageReportTypeContent(
            list = viewModel.supportedDamageTypes.collectAsState().value,
            navigationAction = navigationAction,
            closeAction = closeAction,
            backAction = backAction,
            skipAction = skipAction
        )
    }
}

@Composable
fun DamageReportTypeContent(
    list: List<DamageReportTypeViewData>,
    navigationAction: (DamageReportTypeAction) -> Unit,
    backAction: () -> Unit,
    closeAction: () -> Unit,
    skipAction: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DamageReportTopBar(
            backAction = backAction,
            closeAction = closeAction
        )
        // Side and top padding of 32dp apply only inside this column, so the top bar above stays
        // full width. The outer column's 32dp bottom padding still keeps the skip button off the
        // screen edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 32.dp, end = 32.dp, top = 32.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column all height left over after the skip button is measured,
            // which keeps the skip button at the bottom of the screen and gives the lazy grid a
            // bounded height to scroll in.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(
                    space = 48.dp
                ),
                horizontalAlignment = Alignment.Start
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_severe_damage_icon),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp),
                    tint = alpha_white
                )
                DamageReportHeader(
                    title = stringResource(R.string.damagereportassisted_damagetype_title),
                    subTitle = stringResource(R.string.damagereportassisted_damagetype_subtitle)
                )
                // Fixed(2) lays items out in rows of two. For example, three damage types give two
                // rows, with the third button alone in the left column.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    verticalArrangement = Arrangement.spacedBy(
                        space = 16.dp
                    ),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = 20.dp
                    )
                ) {
                    // Items are addressed by index, so each click lambda reads list[it] from the
                    // list of this composition. An empty list draws no buttons, leaving only the
                    // skip choice.
                    items(list.size) {
                        ButtonMediumPrimaryOnDark(
                            title = stringResource(list[it].actionTitle),
                            modifier = Modifier.testTag(list[it].testTag),
                            onClick = { navigationAction(list[it].action) }
                        )
                    }
                }
            }
            // This button sits outside the weighted column, so it stays visible however many
            // damage types the grid holds.
            ButtonMediumSecondary(
                title = stringResource(R.string.damagereportassisted_damagetype_button_skip),
                modifier = Modifier.testTag("DAMAGE_REPORT_ASSISTED_MAIN_PAGE_SKIP_BUTTON_TEST_TAG"),
                onClick = skipAction
            )
        }
    }
}

/**
 * Uses three fixed options with empty test tags, which shows the odd-count grid layout without a
 * view model.
 */
@Composable
@Preview(device = "id:pixel_2", showBackground = true, showSystemUi = true)
fun DamageReportTypeScreenPreview() {
    AlphabetTheme {
        DamageReportTypeContent(
            list = listOf(
                DamageReportTypeViewData(
                    actionTitle = R.string.damagereportassisted_damageoption_glass_cta,
                    testTag = "",
                    action = DamageReportTypeAction.GLASS
                ),
                DamageReportTypeViewData(
                    actionTitle = R.string.damagereportassisted_damageoption_exterior_cta,
                    testTag = "",
                    action = DamageReportTypeAction.EXTERIOR
                ),
                DamageReportTypeViewData(
                    actionTitle = R.string.damagereportassisted_damageoption_interior_cta,
                    testTag = "",
                    action = DamageReportTypeAction.INTERIOR
                )
            ),
            navigationAction = {},
            backAction = {},
            closeAction = {},
            skipAction = {}
        )
    }
}
