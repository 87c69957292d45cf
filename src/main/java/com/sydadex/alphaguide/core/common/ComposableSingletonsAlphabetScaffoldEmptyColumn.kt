package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Contains a composable singleton for AlphabetScaffold.kt.
 */
@Suppress("TestFunctionName")
internal object ComposableSingletonsAlphabetScaffoldEmptyColumn {
    /** Empty column slot. */
    val emptyColumn: @Composable ColumnScope.() -> Unit = @Composable {
    }
}
