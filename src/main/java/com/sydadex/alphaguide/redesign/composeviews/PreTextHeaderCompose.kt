/*
 * Renders a top-aligned, start-aligned header column with an optional small subtitle above a large
 * title, in two variants. One variant takes a PreTextHeaderData holder. The other takes loose
 * strings and adds an optional body-style description with its own spacing and line-limit rules.
 * Both variants draw all text in the single passed colour using AlphaTheme typography, and two
 * previews render each one inside AlphabetTheme.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.utils.isNotNullOrEmpty

@Composable
fun PretextHeaderComp(
    modifier: Modifier = Modifier,
    color: Color = alpha_black,
    data: PreTextHeaderData,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The subtitle row is drawn only when this guard passes; the elvis fallback only satisfies
        // Text's non-null text parameter.
        if (data.subTitle.isNotNullOrEmpty()) {
            Text(
                text = data.subTitle ?: "",
                color = color,
                style = AlphaTheme.typography.h4_regular,
            )
        }
        Text(
            text = data.title,
            color = color,
            style = AlphaTheme.typography.h1_regular,
        )
    }
}

/**
 * The maxLines default is evaluated after ellipsis, so ellipsis = true with no maxLines gives 4
 * lines, while false gives Int.MAX_VALUE, which never truncates.
 */
@Composable
fun PreTextHeaderComp(
    modifier: Modifier = Modifier,
    color: Color = alpha_black,
    title: String,
    subTitle: String? = "",
    description: String? = "",
    ellipsis: Boolean = false,
    maxLines: Int = if (ellipsis) 4 else Int.MAX_VALUE,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (!subTitle.isNullOrEmpty()) {
            Text(
                text = subTitle,
                color = color,
                style = AlphaTheme.typography.h4_regular,
            )
        }
        Text(
            text = title,
            color = color,
            style = AlphaTheme.typography.h1_regular,
        )
        // The gap under the title depends on the subtitle: with no subtitle and a description,
        // this spacer and the next one add up to 16 + 16 = 32dp, but with a subtitle the gap is
        // only 16dp. With neither a subtitle nor a description, 16dp trails the title.
        if (subTitle.isNullOrEmpty()){
            Spacer(modifier = Modifier.size(16.dp))
        }
        if (!description.isNullOrEmpty()) {
            Spacer(modifier = Modifier.size(16.dp))
            // Overflow is Clip unless ellipsis is set, so an explicit maxLines without ellipsis
            // cuts the text with no trailing ellipsis.
            Text(
                text = description,
                color = color,
                style = AlphaTheme.typography.body,
                overflow = if (ellipsis) TextOverflow.Ellipsis else TextOverflow.Clip,
                maxLines = maxLines,
            )
        }
    }
}

@Preview
@Composable
fun PreTextHeaderPreview() {
    AlphabetTheme {
        PretextHeaderComp(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 16.dp),
            color = alpha_white,
            data = PreTextHeaderData(
                title = "Test",
                subTitle = "Test subtitle",
            )
        )
    }
}

@Preview
@Composable
fun PreTextHeaderPreviewDark() {
    AlphabetTheme {
        // Exercises the description path with ellipsis on, relying on the default limit of 4
        // lines.
        PreTextHeaderComp(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 16.dp),
            color = alpha_white,
            title = "Test title",
            subTitle = "Test the subtitle",
            description = "This is the description for the header comp which will shows max 4 lines and adds ellipsize at the end.",
            ellipsis = true,
        )
    }
}
