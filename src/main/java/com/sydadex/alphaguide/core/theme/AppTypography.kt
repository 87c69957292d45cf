/*
 * Defines the app's text styles as one set, all built on the Sans_pro family of three weights:
 * light, regular and medium. AppTypography is a plain class whose constructor parameters carry
 * every style as a default, so AppTypography() yields the full set and a caller can replace single
 * styles by named argument. Heading sizes step down from h0 at 32 sp to h6 at 12 sp, each with a
 * fixed line height. The light, regular and medium variants of one level differ only in weight.
 */
package com.sydadex.alphaguide.core.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.sydadex.alphaguide.R
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Maps three font resources to Light (300), Normal (400) and Medium (500). A TextStyle asking for
 * another weight, such as Bold, gets the closest of these through Compose's font matching rather
 * than a true bold face.
 */
val Sans_pro = FontFamily(Font(R.font.sans_pro_light, FontWeight.Light), Font(R.font.sans_pro_regular, FontWeight.Normal), Font(R.font.sans_pro_medium, FontWeight.Medium))

/**
 * Styles are vals fixed at construction, so a changed style needs a new instance. Some entries
 * share metrics: body matches h4_regular (16/22 sp) and subtitle1 matches h6 (12/16 sp). The
 * button style keeps h4_medium's 16 sp Medium but with an 18 sp line height. Caption pairs 14 sp
 * text with a 32 sp line height, far taller than h5's 18 sp, so swapping one for the other changes
 * vertical spacing. mileage_input_text, at 56/76 sp, is the largest style.
 */
class AppTypography(

    val mileage_input_text: TextStyle = TextStyle(fontSize = 56.sp, fontWeight = FontWeight.Medium, fontFamily = Sans_pro, lineHeight = 76.sp),
    val h0_light: TextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Light, fontFamily = Sans_pro, lineHeight = 42.sp),
    val h0_regular: TextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Normal, fontFamily = Sans_pro, lineHeight = 42.sp),
    val h0_medium: TextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Medium, fontFamily = Sans_pro, lineHeight = 42.sp),
    val h1_light: TextStyle = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Light, fontFamily = Sans_pro, lineHeight = 36.sp),
    val h1_regular: TextStyle = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Normal, fontFamily = Sans_pro, lineHeight = 36.sp),
    val h1_medium: TextStyle = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Medium, fontFamily = Sans_pro, lineHeight = 36.sp),
    val h2_light: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Light, fontFamily = Sans_pro, lineHeight = 32.sp),
    val h2_regular: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Normal, fontFamily = Sans_pro, lineHeight = 32.sp),
    val h2_medium: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Medium, fontFamily = Sans_pro, lineHeight = 32.sp),
    val h3_light: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Light, fontFamily = Sans_pro, lineHeight = 28.sp),
    val h3_regular: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal, fontFamily = Sans_pro, lineHeight = 28.sp),
    val h3_medium: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = Sans_pro, lineHeight = 28.sp),
    val h4_light: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Light, fontFamily = Sans_pro, lineHeight = 22.sp),
    val h4_regular: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = Sans_pro, lineHeight = 22.sp),
    val h4_medium: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = Sans_pro, lineHeight = 22.sp),
    val h5_regular: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = Sans_pro, lineHeight = 18.sp),
    val h5_regular_underline: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = Sans_pro,
        lineHeight = 18.sp,
        textDecoration = TextDecoration.Underline
    ),

    val h5_medium: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = Sans_pro, lineHeight = 18.sp),
    val h6: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = Sans_pro, lineHeight = 16.sp),
    val h6_medium: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = Sans_pro, lineHeight = 16.sp),
    val h6_light: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Light, fontFamily = Sans_pro, lineHeight = 16.sp),

    val body: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = Sans_pro, lineHeight = 22.sp),
    val caption: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = Sans_pro, lineHeight = 32.sp),
    val subtitle1: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = Sans_pro, lineHeight = 16.sp),
    val subtitle2: TextStyle = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = Sans_pro, lineHeight = 14.sp),
    val button: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = Sans_pro, lineHeight = 18.sp),
    val button_small: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = Sans_pro, lineHeight = 18.sp),

)
