/*
 * Named color constants grouped by hue, each with a numeric tier; the object is internal, so only
 * this module can read them.
 */
package com.sydadex.alphaguide.core.theme

import androidx.compose.ui.graphics.Color

/**
 * ARGB values where 0xFF alpha means fully opaque. Several repeat Colors.kt values, for example
 * alpha_blue_800 equals alpha_blue, so edits here do not carry over.
 */
internal object ColorPalette {
    val light_yellow_100 = Color(0xFFFFEBEB)
    val light_blue_50 = Color(0xFFEBEFFF)
    val alpha_blue_800 = Color(0xFF1260EF)
    val alpha_blue_400 = Color(0xFF68D4E6)
    val alpha_blue_200 = Color(0xFFE7EFFD)
    val alpha_dark_blue_600 = Color(0xFF0047C9)
    /**
     * Tier numbers do not give one shade order across every hue: 1E236E at 400 is darker than
     * 0047C9 at 600.
     */
    val alpha_dark_blue_400 = Color(0xFF1E236E)
    val alpha_red_800 = Color(0xFFDB341F)
    val alpha_green_800 = Color(0xFF35803F)
    val alpha_dark_red_800 = Color(0xFFE70601)
    val alpha_pink_300 = Color(0xFFFF6D6A)
    val alpha_coral_red_800 = Color(0xFFD93B3B)
    /**
     * Within the greys the tier does follow darkness, from F2F2F2 at 100 down to 040505 at 1200.
     */
    val alpha_grey_100 = Color(0xFFF2F2F2)
    val alpha_grey_200 = Color(0xFFE8EAED)
    val alpha_grey_300 = Color(0xFFDEDEDE)
    val alpha_grey_400 = Color(0xFFD8D8D8)
    val alpha_grey_500 = Color(0xFF9F9F9F)
    val alpha_grey_600 = Color(0xFF6C7781)
    val alpha_grey_900 = Color(0xFF232323)
    val alpha_grey_1000 = Color(0xFF1F2933)
    val alpha_grey_1100 = Color(0xFF11181F)
    val alpha_grey_1200 = Color(0xFF040505)
    val alpha_gold_800 = Color(0xFFBF985F)
    val alpha_gold_200 = Color(0xFFE8E5AF)
    val alpha_purple_900 = Color(0xFF131649)
}
