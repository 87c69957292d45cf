/*
 * Holds one shared composable lambda that accepts a String, ignores it, and draws a 4 dp square
 * Spacer.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/* compiled from: AlphabetTextWithIcon.kt */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsAlphabetTextWithIconSpacer {
    @JvmField
    val spacer = composableLambdaInstance(-1495549486, false, @Composable { _: String ->
        Spacer(Modifier.size(4.dp))
    })
}
