/*
 * Builds a full-width, top-aligned Compose screen: a header made by PreTextHeaderComp from the
 * title, subtitle and body, with a replaceable content slot below it. By default the slot shows
 * HomeContent, which is one tappable row of text with an optional tinted icon, followed by a
 * divider. The item text, icon and click callback given to the screen are passed on to that
 * default.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_light_grey

/**
 * The default content lambda reads itemText, itemIcon and onItemClick. When a caller supplies its
 * own content, the screen does not use those three parameters itself.
 */
@Composable
fun AlphabetFeatureHomeScreen(
    title: String="",
    subtitle: String = "",
    body: String = "",
    itemText: String="",
    @DrawableRes itemIcon: Int=0,
    onItemClick: () -> Unit = {},
    content: @Composable () -> Unit ={ HomeContent(onItemClick = onItemClick, itemText = itemText, itemIcon = itemIcon) }
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PreTextHeaderComp(title = title, subTitle = subtitle, description = body)
        // The slot is drawn after the header, so the Column places it directly below.
        content()
    }
}

@Composable
fun HomeContent(
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit,
    itemText: String,
    @DrawableRes itemIcon: Int,
) {
     Column(
        modifier = modifier
            .fillMaxWidth().clickable { onItemClick.invoke() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = itemText,
                modifier = Modifier.weight(1f),
                style = AlphaTheme.typography.h4_regular
            )
            // An id of 0 means no icon, so painterResource is only called with a real resource id.
            if(itemIcon != 0) {
                Icon(
                    painter = painterResource(id = itemIcon),
                    contentDescription = null,
                    tint = alpha_blue
                )
            }
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = alpha_light_grey)
    }
}

@Preview
@Composable
fun AlphabetFeatureHomeScreenPreview() {
    AlphabetFeatureHomeScreen(
        title = "Title",
        subtitle = "Subtitle",
        body = "BODY BODY BODY",
        itemText = "Service Item",
        itemIcon = R.drawable.ic_glass_icon,
        onItemClick = {},
        content = {
            HomeContent(onItemClick = {}, itemText = "Service Item", itemIcon = R.drawable.ic_glass_icon)
        }
    )
}
