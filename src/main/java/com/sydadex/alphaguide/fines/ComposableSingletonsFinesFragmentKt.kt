package com.sydadex.alphaguide.fines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white

/**
 * The body reads lambda1035700266 only when it runs, so declaring that value below this one works.
 */
val lambda112906702: @Composable () -> Unit = {
    AlphabetTheme(
        content = lambda1035700266)
}

val lambda1035700266: @Composable () -> Unit = {
    FinesEmptyView()
}

/**
 * Shows FinesEmptyView at the top-start corner on an alpha_white background, without
 * AlphabetTheme.
 */
val lambda975549563: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(color = alpha_white),
        contentAlignment = Alignment.TopStart
    ) {
        FinesEmptyView()
    }
}
