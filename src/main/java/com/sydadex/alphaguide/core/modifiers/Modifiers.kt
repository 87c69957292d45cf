package com.sydadex.alphaguide.core.modifiers

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Applies [modifier] on top of this one only when [condition] is true.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(modifier(Modifier)) else this

/**
 * Clickable without the ripple indication.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}

/**
 * Measures the content at its natural width and scales it down when it is wider than the
 * available width.
 */
fun Modifier.scaleToFit(): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints.copy(minWidth = 0, maxWidth = Constraints.Infinity))
    val maxWidth = constraints.maxWidth
    val scale = if (constraints.hasBoundedWidth && placeable.width > maxWidth) {
        maxWidth.toFloat() / placeable.width
    } else 1f
    val width = if (scale < 1f) maxWidth else placeable.width.coerceAtLeast(constraints.minWidth)
    layout(width, placeable.height) {
        placeable.placeWithLayer(0, 0) {
            scaleX = scale
            scaleY = scale
            transformOrigin = TransformOrigin(0f, 0.5f)
        }
    }
}

/**
 * Draws a blurred shadow of [shadowColor] behind the content, moved down by [offsetY].
 */
fun Modifier.shadow(
    shadowColor: Color,
    blurRadius: Dp,
    offsetY: Dp = 0.dp
): Modifier = customShadow(color = shadowColor, blurRadius = blurRadius, offsetY = offsetY)

/**
 * Draws a blurred shadow of [color] behind the content's bounds, moved by [offsetY]
 * (negative values move it up).
 */
fun Modifier.customShadow(
    color: Color,
    offsetY: Dp = 0.dp,
    blurRadius: Dp
): Modifier = drawBehind {
    drawIntoCanvas { canvas ->
        val frameworkPaint = android.graphics.Paint().apply {
            isAntiAlias = true
            this.color = Color.Transparent.toArgb()
            setShadowLayer(blurRadius.toPx(), 0f, offsetY.toPx(), color.toArgb())
        }
        canvas.nativeCanvas.drawRect(0f, 0f, size.width, size.height, frameworkPaint)
    }
}

/**
 * Pads the content by the status bar height at the top and the navigation bar height at the
 * bottom, read from the system dimensions.
 */
@SuppressLint("DiscouragedApi", "InternalInsetResource")
fun Modifier.addSystemAndNavigationBarPadding(context: Context): Modifier {
    val resources = context.resources
    val density = resources.displayMetrics.density
    fun systemDimen(name: String): Dp {
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) (resources.getDimensionPixelSize(id) / density).dp else 0.dp
    }
    return padding(top = systemDimen("status_bar_height"), bottom = systemDimen("navigation_bar_height"))
}

/**
 * Clears the focus of a focused field once the keyboard that appeared for it is dismissed.
 */
@OptIn(ExperimentalLayoutApi::class)
fun Modifier.clearFocusOnKeyboardDismiss(): Modifier = composed {
    var isFocused by remember { mutableStateOf(false) }
    var keyboardAppearedSinceLastFocused by remember { mutableStateOf(false) }
    if (isFocused) {
        val imeIsVisible = WindowInsets.isImeVisible
        val focusManager = LocalFocusManager.current
        LaunchedEffect(imeIsVisible) {
            if (imeIsVisible) {
                keyboardAppearedSinceLastFocused = true
            } else if (keyboardAppearedSinceLastFocused) {
                focusManager.clearFocus()
            }
        }
    }
    onFocusEvent {
        if (isFocused != it.isFocused) {
            isFocused = it.isFocused
            if (isFocused) {
                keyboardAppearedSinceLastFocused = false
            }
        }
    }
}
