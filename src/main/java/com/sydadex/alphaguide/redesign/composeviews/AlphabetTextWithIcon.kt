/*
 * Renders a line of themed text followed by a 4sp gap and a 16sp icon taken from a drawable
 * resource. The gap and the icon are inline placeholders inside a single Text, so the icon wraps
 * with the last word instead of sitting in its own column. The annotated string and the inline
 * content map are tied together only by their string ids.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme

@Composable
fun AlphabetTextWithIcon(modifier: Modifier, text: String, trailingIcon: Int) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val annotatedContent = buildAnnotatedString {
            append(text)
            // The ids "spacer" and "inlineContent" must match the keys of inlineTextContent below
            // for their placeholders to be drawn.
            appendInlineContent(id = "spacer", "[spacer]")
            appendInlineContent(id = "inlineContent", "[icon]")
        }
        // The placeholder sizes are in sp, so the 16sp icon and 4sp gap scale with the user's font
        // size along with the surrounding text.
        val inlineTextContent = mapOf(
            Pair(
                "inlineContent",
                InlineTextContent(
                    Placeholder(
                        width = 16.sp,
                        height = 16.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                    ),
                ) {
                    // The icon fills its 16sp placeholder box. Center alignment centres it on the
                    // line's full height, while the empty spacer uses TextCenter.
                    Icon(
                        painter = painterResource(id = trailingIcon),
                        tint = AlphaTheme.colors.primary,
                        contentDescription = "copy icon"
                    )
                }
            ),
            Pair("spacer", InlineTextContent(
                Placeholder(
                    width = 4.sp,
                    height = 4.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                ),
            ) { })
        )

        // The end padding keeps the trailing icon 4dp away from the Row's edge.
        Text(
            text = annotatedContent,
            modifier = Modifier.padding(end = 4.dp),
            color = AlphaTheme.colors.onSurface,
            inlineContent = inlineTextContent,
            style = AlphaTheme.typography.h4_regular,
        )
    }
}
@Preview(showBackground = true, apiLevel = 31)
@Composable
fun AlphabetTextWithIconPreview() {
    AlphabetTheme {

    }
}
