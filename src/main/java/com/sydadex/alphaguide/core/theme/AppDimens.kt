/*
 * Fixed dp sizes for edge padding, button height and corner radius.
 */
package com.sydadex.alphaguide.core.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object AppDimens {
    val defaultPaddingToEdge: Dp = 16.dp
    val defaultPaddingToEdgeDouble: Dp = 32.dp
    val buttonHeight: Dp = 56.dp
    val roundedCornerShape6dp: Dp = 6.dp
}
