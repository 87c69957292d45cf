package com.sydadex.alphaguide.core.common

import androidx.compose.runtime.Composable

/**
 * Contains a composable singleton for AlphabetScaffold.kt.
 */
@Suppress("TestFunctionName")
internal object ComposableSingletonsAlphabetScaffoldKt4 {
    /** Scaffold with a top bar, a bottom bar and content. */
    val lambda_1722841661: @Composable () -> Unit = @Composable {
        // This is the same scaffold call as in ComposableSingletonsAlphabetScaffoldKt3, but with a
        // different lambda for each slot.
        AlphabetScaffold(
            topBar = `ComposableSingletons$AlphabetScaffoldKt`.`lambda$1893254602`,
            bottomBar = `ComposableSingletons$AlphabetScaffoldKt`.`lambda$1618077207`,
            content = `ComposableSingletons$AlphabetScaffoldKt`.`lambda$1779840835`,
        )
    }
}
