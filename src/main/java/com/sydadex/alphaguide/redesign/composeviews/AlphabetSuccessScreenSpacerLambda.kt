/*
 * Emits a blank spacer 1 dp wide and 1 dp tall, because size sets both dimensions to the same
 * value.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AlphabetSuccessScreenSpacerLambda() {
    Spacer(modifier = Modifier.size(1.dp))
}
