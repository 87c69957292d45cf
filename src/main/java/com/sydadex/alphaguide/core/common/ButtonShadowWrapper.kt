/*
 * Wraps button content in a Surface with 8 dp of top padding and a light grey shadow that is
 * applied only while the given state holds true.
 */
package com.sydadex.alphaguide.core.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.modifiers.conditional
import com.sydadex.alphaguide.core.modifiers.shadow
import com.sydadex.alphaguide.core.theme.alpha_light_grey

@Composable
fun ButtonShadowWrapper(state: State<Boolean> = mutableStateOf(true), content: @Composable () -> Unit = {}) {
    val modifier = Modifier
        .background(Color.Transparent)
        .padding(top = 8.dp)
        .conditional(state.value) {
            shadow(
                shadowColor = alpha_light_grey,
                blurRadius = 8.dp,
                offsetY = 1.dp
            )
        }

    Surface(
        modifier = modifier
    ) {
        content()
    }
}
