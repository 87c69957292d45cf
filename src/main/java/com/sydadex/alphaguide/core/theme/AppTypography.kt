package com.sydadex.alphaguide.core.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.sydadex.alphaguide.core.R

/**
 * Only Light, Normal and Medium have font files. Other requested weights resolve to the closest of
 * these.
 */
val Sans_pro = FontFamily(Font(R.font.sans_pro_light, FontWeight.Light), Font(R.font.sans_pro_regular, FontWeight.Normal), Font(R.font.sans_pro_medium, FontWeight.Medium))
