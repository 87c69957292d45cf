package com.sydadex.alphaguide.core.common

import androidx.compose.runtime.Composable

/**
 * Contains a composable singleton for AlphabetScaffold.kt.
 */
@Suppress("TestFunctionName")
internal object ComposableSingletonsAlphabetScaffoldEmptySlot {
    /** Empty slot. */
    val emptySlot: @Composable () -> Unit = @Composable {
    }
}
