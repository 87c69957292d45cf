/*
 * Supplies a column slot that draws a medium primary button labelled with the platform's cancel
 * string. The button sits on the theme background and has 5 dp rounded corners.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.theme.AlphaTheme

/**
 * Contains a composable singleton for AlphabetScaffold.kt.
 */
@Suppress("TestFunctionName")
internal object ComposableSingletonsAlphabetScaffoldCancelButton {
    /** Button on the theme background. */
    val cancelButton: @Composable ColumnScope.() -> Unit = @Composable {
        // The colour comes from AlphaTheme.colors, which is read each time the lambda composes.
        val modifier = Modifier.background(AlphaTheme.colors.background)
        // The arguments are positional: label, click action (an empty lambda) and modifier. The
        // shape is named.
        ButtonMediumPrimary(
            stringResource(id = android.R.string.cancel),
            {},
            modifier,
            shape = RoundedCornerShape(5.dp),
        )
    }
}
