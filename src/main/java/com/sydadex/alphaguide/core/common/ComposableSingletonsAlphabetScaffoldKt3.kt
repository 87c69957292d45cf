package com.sydadex.alphaguide.core.common

import androidx.compose.runtime.Composable

/**
 * Contains a composable singleton for AlphabetScaffold.kt.
 */
@Suppress("TestFunctionName")
internal object ComposableSingletonsAlphabetScaffoldKt3 {
    /** Scaffold with a top bar, a bottom bar and content. */
    val lambda_1607382247: @Composable () -> Unit = @Composable {
        // Every slot comes from `ComposableSingletons$AlphabetScaffoldKt`, so editing one of those
        // lambdas changes this scaffold.
        AlphabetScaffold(
            topBar = `ComposableSingletons$AlphabetScaffoldKt`.`lambda$1307682464`,
            bottomBar = `ComposableSingletons$AlphabetScaffoldKt`.`lambda$_1835469459`,
            content = `ComposableSingletons$AlphabetScaffoldKt`.`lambda$386710681`,
        )
    }
}
