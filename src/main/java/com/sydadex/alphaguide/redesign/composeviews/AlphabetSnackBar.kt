/*
 * Draws a rounded purple bar that spans the screen width and sits above the navigation bar. It
 * holds a message, plus an optional leading icon, an optional action button and an optional
 * trailing icon. The caller gives each of the three tappable parts its own click handler. Each
 * handler defaults to an empty lambda, so a part can be shown without reacting to taps.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.common.ButtonSmallTertiary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_coral_blue_40_percent
import com.sydadex.alphaguide.core.theme.alpha_purple
import com.sydadex.alphaguide.core.theme.alpha_white

import java.util.logging.Logger

/**
 * Both icons are drawable resource ids, and a null id leaves that icon out. iconTint colours both
 * icons alike.
 */
@Composable
fun AlphabetSnackBar(
    modifier: Modifier = Modifier,
    text: String,
    actionText: String? = null,
    @DrawableRes leftIcon: Int? = null,
    @DrawableRes rightIcon: Int? = null,
    iconTint: Color = AlphaTheme.colors.onPrimary,
    action: () -> Unit = {},
    leftIconAction: () -> Unit = {},
    rightIconAction: () -> Unit = {},
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .navigationBarsPadding(),
        shape = RoundedCornerShape(12.dp),
        color = alpha_purple,
        elevation = 6.dp
    ) {

        // spacedBy(2.dp) puts a 2dp gap between each pair of children that are actually emitted,
        // spacers included.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // With no left icon, a 12dp spacer takes its slot so the text does not touch the bar's
            // rounded start edge.
            if (leftIcon != null) {
                Icon(
                    painter = painterResource(leftIcon),
                    contentDescription = "left icon info",
                    modifier = Modifier
                        .padding(start = 6.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                        .clickable(onClick = leftIconAction),
                    tint = iconTint
                )
            } else {
                Spacer(modifier = Modifier.width(12.dp))
            }
            // weight(1f) gives the text all the width that the icons and button leave over, which
            // pushes them to the ends of the row. Long text then wraps within that width instead
            // of crowding them out.
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 16.dp),
                color = alpha_white,
                style = AlphaTheme.typography.h5_regular
            )
            // Both null and an empty string hide the button, so passing "" behaves exactly like
            // passing no actionText.
            if (actionText != null && actionText.isNotEmpty()) {
                ButtonSmallTertiary(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(vertical = 8.dp),
                    backgroundColor = alpha_coral_blue_40_percent,
                    title = actionText,
                    onClick = action
                )
            }
            // The trailing 12dp spacer is added only together with a right icon. With no right
            // icon, the button or text runs up to the bar's end edge with no extra gap.
            if (rightIcon != null) {
                Icon(
                    painter = painterResource(rightIcon),
                    contentDescription = "right icon info",
                    modifier = Modifier.clickable(onClick = rightIconAction),
                    tint = iconTint
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
    }
}

@Preview
@Composable
fun AlphaSnackBarPreview() {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackBarKt: void AlphaSnackBarPreview(androidx.compose.runtime.Composer,int)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackBarKt: void AlphaSnackBarPreview(androidx.compose.runtime.Composer,int)")
}
