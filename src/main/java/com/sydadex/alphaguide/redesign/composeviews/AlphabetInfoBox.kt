/*
 * Draws a full-width rounded banner with a 32dp icon followed by text, both vertically centred in
 * a Row. A preview renders it inside AlphabetTheme. The caller's modifier comes first, then width,
 * clip and background. Because of that order, the 6dp corner clip is in place before the
 * background is painted, so the colour stays inside the rounded shape.
 */
package com.sydadex.alphaguide.redesign.composeviews

import com.sydadex.alphaguide.core.theme.AlphabetTheme
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_light_blue

@Composable
fun AlphabetInfoBox(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes iconRes: Int = R.drawable.ic_info_icon32,
    backgroundColor: Color = alpha_light_blue,
    style: TextStyle = AlphaTheme.typography.h5_regular
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(backgroundColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Tint is Color.Unspecified, so the drawable keeps its own colours instead of taking the
        // content colour.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "info",
            modifier = Modifier
                .padding(start = 4.dp)
                .size(32.dp)
                .align(Alignment.CenterVertically),
            tint = Color.Unspecified
        )

        // The 4dp start padding spaces the text from the icon. The 8dp top and bottom padding sets
        // the row height whenever the text is taller than the icon.
        Text(
            modifier = Modifier
                .padding(start = 4.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                .align(Alignment.CenterVertically),
            text = text,
            style = style
        )
    }
}

@Preview
@Composable
fun AlphabetInfoBoxPreview() {
    // Renders with only the required text, so the default icon, light blue background and
    // h5_regular style are shown.
    AlphabetTheme {
        AlphabetInfoBox(text = "Hello preview!")
    }
}
