package com.sydadex.alphaguide.core.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

val Alpha_button_light_blue = Color(0xFFC3CDF8)
val Alpha_light_blue = Color(0xFFEBEFFF)
val Alpha_light_red = Color(0xFFFCECEB)
val Alpha_blue = Color(0xFF1260EF)
val Alpha_white = Color(0xFFFFFFFF)
/**
 * Alpha 0xcc is 204/255, so this white is about 80% opaque.
 */
val Alpha_white_transparent = Color(0xccffffff)
val Alpha_dark_blue = Color(0xFF0047C9)
val Alpha_red = Color(0xFFDB341F)
val Alpha_coral_pink_dark = Color(0xFFD93B3B)
val Alpha_green = Color(0xFF35803F)
val Alpha_dark_red = Color(0xFFE70601)
val Alpha_icons_pink = Color(0xFFFF6D6A)
val Alpha_dark_grey = Color(0xFF9F9F9F)
val Alpha_medium_grey = Color(0xFF979797)
val Alpha_medium_light_grey = Color(0xFF6C7781)
val Alpha_coral_pink = Color(0xFFE70601)
val Alpha_coral_blue = Color(0xFF68D4E6)
val Alpha_coral_blue_40_percent = Color(0xFFC3EEF5)
val Alpha_light_grey = Color(0xFFDEDEDE)
val Alpha_cloudy_grey = Color(0xFFD8D8D8)
val Alpha_black = Color(0xFF232323)
val Alpha_main_btn = Color(0xFFF2F2F2)
/**
 * Alpha 0x4D is 77/255, about 30% opaque.
 */
val Alpha_pink_transparent = Color(0x4DFF6D6A)
val Alpha_transparent = Color(0x00FFFFFF)
val Alpha_splash_background = Color(0xFF232323)
val Alpha_purple = Color(0xFF1E236E)

/**
 * Light-only Material colors. White is drawn on the blue primary and the red error, and
 * Alpha_black on the white background and surface.
 */
val AlphaColors = Colors(
    primary = Alpha_blue,
    primaryVariant = Alpha_dark_blue,
    secondary = Alpha_black,
    secondaryVariant = Alpha_dark_grey,
    background = Color.White,
    surface = Color.White,
    error = Alpha_red,
    onPrimary = Color.White,
    onSecondary = Color.White,
    onBackground = Alpha_black,
    onSurface = Alpha_black,
    onError = Color.White,
    isLight = true,
)
