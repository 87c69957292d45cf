/*
 * Shared Compose pieces for the smart recharge screens: a full-width text block and two full-width
 * outlined buttons, each 56 dp tall with 6 dp rounded corners. Each one takes its base style from
 * the current MaterialTheme typography and recolors the text with the caller's color, so the
 * theme's fonts carry through.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.shared

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_white

/**
 * Full-width text set 24 dp below the previous element; the given style, h5 by default, is kept
 * except that the color and a 24 sp line height are forced.
 */
@Composable
fun InfoText(text: String, color: Color, style: TextStyle = MaterialTheme.typography.h5) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp),
        text = text,
        style = style.copy(
            color = color,
            lineHeight = 24.sp
        )
    )
}

/**
 * Outlined button with a transparent fill, so the background shows through, and a 1 dp border
 * drawn in the same color as the label.
 */
@Composable
fun TransparentButton(text: String, onClick: () -> Unit, color: Color, modifier: Modifier = Modifier) {
    val baseStyle = MaterialTheme.typography.h4

    // The caller's modifier comes before the full width and 56 dp height, so padding passed in
    // sits outside the sized button.
    OutlinedButton(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .height(56.dp)
        ),
        onClick = onClick,
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(1.dp, color),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
        ),
        content = {
            Text(
                text = text,
                style = baseStyle.copy(alpha_white).copy(color)
            )
        },
    )
}

/**
 * Filled counterpart of TransparentButton, with a white background and OutlinedButton's default
 * border. The last copy in the style chain sets the label color, so the label uses the color
 * argument.
 */
@Composable
fun WhiteButton(text: String, onClick: () -> Unit, color: Color, modifier: Modifier = Modifier) {
    val baseStyle = MaterialTheme.typography.h4

    OutlinedButton(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .height(56.dp)
        ),
        onClick = onClick,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = alpha_white,
        ),
        content = {
            Text(
                text = text,
                style = baseStyle.copy(alpha_black).copy(color)
            )
        },
    )
}
