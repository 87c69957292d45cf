/*
 * Renders a paragraph in which the listed substrings are underlined. When link data is supplied,
 * those substrings are also tagged with a "URL" annotation, and tapping one opens that address in
 * a Custom Tab. The annotated string is built first, and ClickableText then maps a tap's character
 * offset back to an annotation. With no link data, a tap anywhere just calls onClick. Link data
 * entries pair with linkText by position.
 */
package com.sydadex.alphaguide.redesign.composeviews

import android.content.ActivityNotFoundException
import android.net.Uri
import android.util.Patterns
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_white

@Composable
fun AlphabetHyperlinkText(
    fullText: String,
    linkText: List<String>,
    textAlign: TextAlign = TextAlign.Start,
    color: Color = alpha_white,
    hyperLinkDataItems: List<HyperLinkDataItem> = listOf(),
    onClick: () -> Unit = {},
    onLinkClick: (String) -> Unit = {}
) {
    val annotatedString = buildAnnotatedString {
        append(fullText)
        linkText.forEachIndexed { index, link ->
            val startPosition = fullText.indexOf(link)
            if (startPosition < 0) return@forEachIndexed
            val endPosition = startPosition + link.length
            addStyle(
                AlphaTheme.typography.h5_medium.copy(
                    color = color,
                    textDecoration = TextDecoration.Underline,
                    textAlign = textAlign,
                ).toSpanStyle(), startPosition, endPosition
            )
            // The link data is read with the same index as linkText. When the list is non-empty,
            // it needs an entry for every linkText position.
            if (hyperLinkDataItems.isNotEmpty()) {
                addStringAnnotation(
                    tag = "URL",
                    annotation = hyperLinkDataItems[index].link,
                    start = startPosition,
                    end = endPosition,
                )
            }
        }

        // Applied after the link styles, this gives the whole text the same colour as the links,
        // and the next line sets the alignment as one paragraph style spanning all of it.
        addStyle(style = SpanStyle(color = color), start = 0, end = fullText.length)
        addStyle(style = ParagraphStyle(textAlign = textAlign), 0, fullText.length)
    }

    val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder()
        .build()
    val context = LocalContext.current
    // Resolved during composition because stringResource is a composable call and cannot run
    // inside the click lambda.
    val noBrowserAppFoundMessage = stringResource(R.string.onboarding_error_toast_nobrowserappfound)

    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .padding(horizontal = 16.dp),
        style = AlphaTheme.typography.h5_regular.copy(
            color = AlphaTheme.colors.onSurface,
            textAlign = TextAlign.Center,
        ),
        onClick = remember(
            hyperLinkDataItems,
            annotatedString,
            onClick,
            onLinkClick,
            customTabsIntent,
            context,
            noBrowserAppFoundMessage
        ) {
            { index: Int ->
                if (hyperLinkDataItems.isNotEmpty()) {
                    // Querying the range index..index returns annotations that cover the tapped
                    // character, so a tap outside every link gives null and does nothing.
                    annotatedString.getStringAnnotations("URL", index, index).firstOrNull()
                        ?.let { result ->
                            onLinkClick(result.item)
                            // Analytics are matched by URL, so if two items share a link, only the
                            // first one's event is tracked.
                            hyperLinkDataItems.firstOrNull { it.link == result.item }
                                ?.let { hyperLinkDataItem ->
                                    AnalyticsModule.analyticsDelegate.trackEvent(hyperLinkDataItem.analyticsEvent)
                                }

                            try {
                                // Only strings matching the platform WEB_URL pattern are launched;
                                // anything else shows the same toast used when no browser exists.
                                if (Patterns.WEB_URL.matcher(result.item).matches()) {
                                    customTabsIntent.launchUrl(context, Uri.parse(result.item))
                                } else {
                                    Toast.makeText(
                                        context, noBrowserAppFoundMessage, LENGTH_SHORT
                                    ).show()
                                }
                            } catch (e: ActivityNotFoundException) {
                                // Thrown when no installed activity can handle the Custom Tabs
                                // view intent.
                                Toast.makeText(
                                    context, noBrowserAppFoundMessage, LENGTH_SHORT
                                ).show()
                            }

                        }
                } else {
                    // Reached only when no link data was given, so every tap, including on
                    // underlined words, calls onClick.
                    onClick()
                }
            }
        }
    )

}
