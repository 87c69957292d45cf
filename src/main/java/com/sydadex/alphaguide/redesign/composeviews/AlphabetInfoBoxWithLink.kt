/*
 * Draws a rounded light-blue info box with an icon on the left. Beside the icon it stacks a plain
 * text line above an underlined blue line, and only that second line responds to taps, by calling
 * onClick. A preview function renders the box inside the app theme with sample strings.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_light_blue

/**
 * Both text lines use the same style, so only the blue colour and the underline set the link
 * apart. icon must be a drawable resource id, because it goes to painterResource. onClick defaults
 * to a no-op, so the link can be tapped but does nothing unless a handler is supplied.
 */
@Composable
fun AlphabetInfoBoxWithLink(modifier: Modifier = Modifier,
                            text: String,
                            icon: Int = R.drawable.ic_info_icon24,
                            style: TextStyle = AlphaTheme.typography.subtitle1,
                            secondText: String,
                            onClick: () -> Unit = {}) {
    // The caller's modifier is applied before the forced full width. clip comes before background
    // so the fill takes the 6dp rounded corners.
    Row(modifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(6.dp))
        .background(alpha_light_blue),
        verticalAlignment = Alignment.CenterVertically) {
        // "info" is the content description that accessibility services read. The 8dp side padding
        // keeps the icon off the box edge and away from the text.
        Icon(
            painter = painterResource(id = icon),
            "info",
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .align(Alignment.CenterVertically)
        )
        Column(verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start){
            // Only the link line adds bottom padding, which gives the box 8dp above the first line
            // and 8dp below the last. On the link, clickable follows padding, so taps register on
            // the text area itself and not on its padding.
            Text(
                text = text,
                modifier = Modifier.padding(top = 8.dp, end = 8.dp),
                style = style)
            // Underlined link text that triggers onClick
            Text(
                text = secondText,
                modifier = Modifier.padding(top = 8.dp, end = 8.dp, bottom = 8.dp).clickable { onClick() },
                textDecoration = TextDecoration.Underline,
                style = style,
                color = alpha_blue
            )
        }
    }
}

@Composable
@Preview
fun AlphabetInfoBoxWithLinkPreview(){
    AlphabetTheme {
        // The preview replaces the default subtitle1 style with h6 and wraps the box to its
        // content height.
        AlphabetInfoBoxWithLink(modifier = Modifier.wrapContentHeight(),
            text = "Currency may incur a fee",
            style = MaterialTheme.typography.h6,
            secondText = "Read more about exchange rates and fees",
            onClick = {})
    }
}
