/*
 * Adds a Modifier that makes an element selectable and clickable without a ripple or any other
 * press indication. composed keeps one MutableInteractionSource per call site across
 * recompositions, because remember needs a composition context that a plain Modifier factory does
 * not have.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

fun Modifier.noRippleSelectClickable(
    onClick: () -> Unit,
    selected: Boolean,
    role: Role
): Modifier {
    return composed {
        val mutSource = remember { MutableInteractionSource() }
        selectable(
            selected,
            interactionSource = mutSource,
            indication = null,
            role = role,
            onClick = { onClick() }
        )
    }
}
