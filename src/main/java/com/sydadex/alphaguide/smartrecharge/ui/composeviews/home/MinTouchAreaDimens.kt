package com.sydadex.alphaguide.smartrecharge.ui.composeviews.home

import androidx.compose.ui.unit.dp

/**
 * Smallest height of a tappable text, the 48dp minimum touch target.
 */
internal val MinTouchAreaDimens = 48.dp
