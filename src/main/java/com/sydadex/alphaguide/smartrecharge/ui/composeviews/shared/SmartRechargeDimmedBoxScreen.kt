/*
 * Draws a black overlay at 40 percent opacity that takes every tap itself, dimming and blocking
 * whatever lies beneath it. Its size and position come entirely from the modifier the caller
 * passes.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

import com.sydadex.alphaguide.core.theme.alpha_black

@Composable
fun DimmedBox(modifier: Modifier) {
    Box(
        modifier
            .background(alpha_black.copy(0.4F))
            // Swallows clicks without a ripple so content below stays untouchable
            .composed {
                // composed gives this modifier its own composition, so remember keeps one
                // interaction source for each use across recompositions.
                val interactionSource = remember { MutableInteractionSource() }

                this.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {}
                )
            }
    )
}
