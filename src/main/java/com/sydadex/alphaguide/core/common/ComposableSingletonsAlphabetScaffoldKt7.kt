package com.sydadex.alphaguide.core.common

import androidx.compose.runtime.Composable

/**
 * Contains a composable singleton for AlphabetScaffold.kt.
 */
@Suppress("TestFunctionName")
internal object ComposableSingletonsAlphabetScaffoldKt7 {
    /** Empty slot. */
    val lambda_524824327: @Composable () -> Unit = @Composable {
    }
}
