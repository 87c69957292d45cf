/*
 * Builds a reusable Compose top bar: a full-width box whose background is either the given color
 * or a 40% black scrim. It can show a centered single-line title, with a row layered over it that
 * holds the navigation slot at the start and the action slot pushed to the end.
 * BackNavigationButton is the default navigation slot, and CommonToolbarActionItem is the building
 * block for actions; both wrap an IconButton with a tinted drawable. A transparent empty variant
 * and a preview reuse the same bar.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_green
import com.sydadex.alphaguide.core.theme.alpha_white

@Composable
fun AlphaTopAppBar(
    modifier: Modifier = Modifier,
    title: String = "",
    backgroundColor: Color = alpha_white,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
    navigationAction: () -> Unit = {},
    navigationIcon: @Composable () -> Unit = { BackNavigationButton(action = navigationAction) },
    actions: @Composable RowScope.() -> Unit = {},
    showScrim: Boolean = false
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(if (showScrim) alpha_black.copy(alpha = 0.4f) else backgroundColor)
            .padding(contentPadding),
        contentAlignment = Alignment.CenterStart,
    ) {
        // An empty title adds no Text, so the bar's height comes only from the row and the
        // padding.
        if (title.isNotEmpty()) {
            // The title is centered on the whole box, not between the icon and the actions, so a
            // long title can run under them; the row, drawn later, paints on top.
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.Center),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.h3
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            navigationIcon()
            // weight(1F) takes all width left after the navigation icon, and End arrangement keeps
            // actions at the right edge even when navigationIcon is empty.
            Row(
                modifier = Modifier.weight(1F),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                actions.invoke(this)
            }
        }
    }
}

@Composable
fun BackNavigationButton(tint: Color = alpha_blue, action: () -> Unit) {
    IconButton(onClick = action) {
        Icon(
            painter = painterResource(id = R.drawable.ic_ico_arrowback),
            contentDescription = null,
            modifier = Modifier.testTag("GENERAL_TOP_APP_BAR_BACK_NAVIGATION_BUTTON_TEST_TAG"),
            tint = tint
        )
    }
}


@Composable
fun CommonToolbarActionItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    tint: Color = alpha_blue,
    action: () -> Unit
) {
    IconButton(
        onClick = action,
        modifier = modifier,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = tint
        )
    }
}

@Composable
fun AlphaToolbarSpaceHolder() {
    // With every slot empty and no title, only contentPadding gives this bar any size, and the
    // transparent background lets content behind it show.
    AlphaTopAppBar(
        backgroundColor = Color.Transparent,
        navigationAction = {},
        navigationIcon = {},
        actions = {}
    )
}

@Preview
@Composable
fun AlphaTopAppBarPreview() {
    AlphaTopAppBar(
        title = "Title",
        navigationIcon = {},
        actions = {
            CommonToolbarActionItem(icon = R.drawable.ic_ico_favoriteswithfilledback, tint = alpha_green) {

            }
        }
    )
}
