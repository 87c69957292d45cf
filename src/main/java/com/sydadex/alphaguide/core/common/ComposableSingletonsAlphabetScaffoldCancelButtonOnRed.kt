/*
 * Supplies a column slot with a medium button styled for dark surfaces. It is labelled with the
 * platform's cancel string and placed on the alpha_red colour.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.theme.alpha_red

/**
 * Contains a composable singleton for AlphabetScaffold.kt.
 */
@Suppress("TestFunctionName")
internal object ComposableSingletonsAlphabetScaffoldCancelButtonOnRed {
    /** Padded button on a red background. */
    val cancelButtonOnRed: @Composable ColumnScope.() -> Unit = @Composable {
        // Background comes before padding, so the red also fills the padded margin. The button
        // sits 32 dp in from the start, end and bottom edges and 16 dp from the top.
        val modifier = Modifier
            .background(alpha_red)
            .padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 32.dp)
        // The shape is passed as the fourth positional argument, after label, empty click action
        // and modifier.
        ButtonMediumPrimaryOnDark(
            stringResource(id = android.R.string.cancel),
            {},
            modifier,
            RoundedCornerShape(5.dp),
        )
    }
}
