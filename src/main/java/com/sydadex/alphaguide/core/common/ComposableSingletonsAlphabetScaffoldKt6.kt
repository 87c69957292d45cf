package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Contains a composable singleton for AlphabetScaffold.kt.
 */
@Suppress("TestFunctionName")
internal object ComposableSingletonsAlphabetScaffoldKt6 {
    /** Empty column slot. */
    val lambda_2100521303: @Composable ColumnScope.() -> Unit = @Composable {
    }
}
