/*
 * Holds composable lambdas that show FinesEmptyView: one wrapped in AlphabetTheme, its bare
 * content, and one on an alpha_white background anchored top-start.
 */
package com.sydadex.alphaguide.fines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white

/**
 * The body reads finesEmptyViewPreviewContent only when it runs, so declaring that value below this one works.
 */
val finesEmptyViewPreview: @Composable () -> Unit = {
    AlphabetTheme(
        content = finesEmptyViewPreviewContent)
}

val finesEmptyViewPreviewContent: @Composable () -> Unit = {
    FinesEmptyView()
}

/**
 * No AlphabetTheme wraps this lambda, so the view uses whatever theme surrounds its caller.
 */
val finesEmptyViewOnWhite: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(color = alpha_white),
        contentAlignment = Alignment.TopStart
    ) {
        FinesEmptyView()
    }
}
