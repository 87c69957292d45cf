/*
 * Top-level colors named by role, plus AlphaColors built from some of them. Several share a hex
 * value, such as alpha_dark_grey and alpha_medium_dark_grey, so changing one leaves its twin
 * unchanged.
 */
package com.sydadex.alphaguide.core.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

val alpha_button_light_blue = Color(0xFFC3CDF8)
val alpha_light_blue = Color(0xFFEBEFFF)
val alpha_light_red = Color(0xFFFCECEB)
val alpha_blue = Color(0xFF1260EF)
val alpha_white = Color(0xFFFFFFFF)
/**
 * Alpha 0xCC is 204 of 255, so this white is about 80 percent opaque.
 */
val alpha_white_transparent = Color(0xccffffff)
val alpha_dark_blue = Color(0xFF0047C9)
val alpha_red = Color(0xFFDB341F)
val alpha_coral_pink_dark = Color(0xFFD93B3B)
val alpha_green = Color(0xFF35803F)
val alpha_dark_red = Color(0xFFE70601)
val alpha_icons_pink = Color(0xFFFF6D6A)
val alpha_dark_grey = Color(0xFF9F9F9F)
val alpha_medium_grey = Color(0xFF979797)
val alpha_medium_light_grey = Color(0xFF6C7781)
val alpha_medium_dark_grey = Color(0xFF9F9F9F)
val alpha_font_grey = Color(0xFF6C7781)
val alpha_coral_pink = Color(0xFFE70601)
val alpha_coral_blue = Color(0xFF68D4E6)
/**
 * Fully opaque: this is alpha_coral_blue mixed 40 percent over white. For red, 0.6×255 + 0.4×0x68
 * ≈ 195 = 0xC3, so content beneath does not show through.
 */
val alpha_coral_blue_40_percent = Color(0xFFC3EEF5)
val alpha_light_grey = Color(0xFFDEDEDE)
val alpha_cloudy_grey = Color(0xFFD8D8D8)
val alpha_black = Color(0xFF232323)
val alpha_main_btn = Color(0xFFF2F2F2)
/**
 * Alpha 0x4D is 77 of 255, about 30 percent, over the alpha_icons_pink RGB.
 */
val alpha_pink_transparent = Color(0x4DFF6D6A)
val alpha_transparent = Color(0x00FFFFFF)
val alpha_splash_background = Color(0xFF232323)
val alpha_purple = Color(0xFF1E236E)

/**
 * Light-only Material colors. White is drawn on the blue primary and the red error, and
 * alpha_black on the white background and surface.
 */
val AlphaColors = Colors(
    primary = alpha_blue,
    primaryVariant = alpha_dark_blue,
    secondary = alpha_black,
    secondaryVariant = alpha_dark_grey,
    background = Color.White,
    surface = Color.White,
    error = alpha_red,
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = alpha_black,
    onSurface = alpha_black,
    onError = Color.White,
    isLight = true,
)
