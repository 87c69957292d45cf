/*
 * Holds two stored composable lambdas. The first renders AlphabetColumnWithTopMargin, and the
 * second fills its column slot with one fixed line of text.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Contains composable singletons for AlphabetColumnWithTopMargin.kt.
 */
@Suppress("TestFunctionName")
object `ComposableSingletons$AlphabetColumnWithTopMarginKt` {
    /** Shows [AlphabetColumnWithTopMargin] with sample content. */
    internal val `_lambda$_201502388`: @Composable () -> Unit = @Composable {
        // The content lambda extends ColumnScope and is called with no explicit receiver, so it
        // runs in the ColumnScope that the trailing lambda supplies.
        AlphabetColumnWithTopMargin { `lambda$4926272`() }
    }

    /** Sample content of [AlphabetColumnWithTopMargin]. */
    internal val `lambda$4926272`: @Composable ColumnScope.() -> Unit = @Composable {
        Text(text = "This is AlphabetColumnWithTopMargin content")
    }
}
