/*
 * Builds a bottom sheet in Compose with a header, an optional close icon, a body paragraph and a
 * vertical list of tappable actions. AlphaBottomSheetMultiAction lays out the header row, the body
 * text and the action column inside AlphabetTheme. It hands each AlphaBottomSheetAction to
 * BottomSheetAction, which maps it onto a shared AlphabetActionItem row. A tap on a row reports
 * the row's index to the caller first, then runs that action's own callback. A preview renders the
 * sheet with three sample actions.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.AlphabetActionItem
import com.sydadex.alphaguide.common.view.AlphabetActionItemLeftIcon
import com.sydadex.alphaguide.common.view.AlphabetActionItemRightIcon
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.utils.StringWrapper

/**
 * Title and body are required string resources. A null subTitle becomes an empty string in the
 * header. With the default empty actions list, the sheet shows only the header and body. onClose
 * both decides whether the close icon appears and handles its tap.
 */
@Composable
fun AlphaBottomSheetMultiAction(
    @StringRes title: Int,
    @StringRes subTitle: Int? = null,
    @StringRes body: Int,
    actions: List<AlphaBottomSheetAction> = emptyList(),
    clickedActionIndex: (Int) -> Unit,
    onClose: (() -> Unit)? = null
) {
    AlphabetTheme {
        Column(modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .background(AlphaTheme.colors.surface),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top

            ) {
                // weight(1f) lets the header take the width the close icon leaves free. When
                // onClose is set, the header's end padding drops from 32dp to 8dp, so the title
                // sits nearer the icon.
                PretextHeaderComp(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 32.dp,
                            top = 32.dp,
                            end = if (onClose != null) 8.dp else 32.dp,
                            bottom = 0.dp
                        )
                        .weight(1f),
                    data = PreTextHeaderData(
                        title = stringResource(title),
                        subTitle = subTitle?.let { stringResource(it) } ?: ""
                    )
                )
                // The icon is drawn only when onClose is non-null. Because clickable comes before
                // padding in the chain, the 8dp padding is part of the touch area.
                onClose?.let {
                    Icon(
                        modifier = Modifier
                            .clickable(onClick = it)
                            .padding(top = 8.dp, end = 8.dp),
                        painter = painterResource(id = R.drawable.ic_ico_close),
                        contentDescription = null,
                        tint = AlphaTheme.colors.primary
                    )
                }
            }
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 0.dp),
                text = stringResource(body),
                color = AlphaTheme.colors.onSurface,
                style = AlphaTheme.typography.body
            )
            Spacer(modifier = Modifier.height(4.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A divider is shown only while index < lastIndex, so the last row has none. For
                // example, with three actions lastIndex is 2, so rows 0 and 1 get dividers. On
                // tap, clickedActionIndex(index) runs before action.action().
                actions.forEachIndexed { index, action ->
                    BottomSheetAction(action, { clickedActionIndex(index); action.action() },
                        index < actions.lastIndex
                    )
                }
            }
        }
    }
}


/**
 * Renders one action as an AlphabetActionItem. When icon or rightIcon is null, its slot lambda
 * draws nothing. hasMore defaults to true, so callers that omit it always get a divider.
 */
@Composable
fun BottomSheetAction(
    bottomSheetAction: AlphaBottomSheetAction,
    onClick: () -> Unit,
    hasMore: Boolean = true
) {
    AlphabetActionItem(
        rightIcon = {
            bottomSheetAction.rightIcon?.let {
                AlphabetActionItemRightIcon(
                    icon = it
                )
            }
        },
        leftIcon = {
            bottomSheetAction.icon?.let {
                AlphabetActionItemLeftIcon(
                    icon = it
                )
            }
        },
        title = bottomSheetAction.title.getString(),
        showDivider = hasMore,
        onClick = onClick
    )
}


/**
 * Wraps the sheet in AlphabetTheme even though the sheet applies that theme itself. Every callback
 * is a no-op, so taps do nothing in the preview.
 */
@Preview(showBackground = true)
@Composable
fun AlphaBottomSheetMultiActionPreview() {
    AlphabetTheme {
        AlphaBottomSheetMultiAction(
            title = R.string.coach_options_title,
            subTitle = R.string.coach_options_subtitle,

            body = R.string.coachOptionsAlertDetail,

            actions = listOf(
                AlphaBottomSheetAction(
                    icon = R.drawable.ic_premium,
                    title = StringWrapper(R.string.coach_editor),
                    action = {}
                ),
                AlphaBottomSheetAction(
                    icon = R.drawable.ic_trophy,
                    title = StringWrapper(R.string.coach_league_selector),
                    action = {}
                ),
                AlphaBottomSheetAction(
                    icon = R.drawable.ic_starbucks_card,
                    title = StringWrapper(R.string.dialog_redeem_no_client_button),
                    action = {}
                ),
            ),
            clickedActionIndex = {},
            onClose = {}
        )
    }
}
