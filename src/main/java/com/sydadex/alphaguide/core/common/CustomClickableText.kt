/*
 * Shows annotated text with inline content and reports the character offset that a tap lands on.
 * BasicText keeps the latest text layout in remembered state. The tap detector reads that layout
 * to turn tap coordinates into a character offset, which it passes to onClick.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun CustomClickableText(
    text: AnnotatedString,
    inlineTextContent: Map<String, InlineTextContent>,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick:(offset: Int) -> Unit
){
    // our on click function based on the coordinates of the click
    val layoutResult = remember {
        // Stays null until the first layout pass, so any tap before then is ignored.
        mutableStateOf<TextLayoutResult?>(null)
    }

    // Keyed on onClick, so the gesture detector restarts when a new callback is passed instead of
    // calling a stale one.
    val pressIndicator = Modifier.pointerInput(onClick) {
        detectTapGestures { offsetPosition ->
            layoutResult.value?.let { currentLayout ->
                onClick(currentLayout.getOffsetForPosition(offsetPosition))
            }
        }
    }

    BasicText(
        text = text,
        modifier = modifier.then(pressIndicator),
        style = style,
        onTextLayout = { textLayoutResult ->
            layoutResult.value = textLayoutResult
            onTextLayout(textLayoutResult)
        },
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        inlineContent = inlineTextContent,
    )

}
