/*
 * Shows the close drawable with a fixed accessibility label and no click handler, so a caller must
 * add any click handling.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.R

/**
 * Close icon for the bottom sheet dialog.
 */
@Composable
fun AlphaBottomSheetDialogCloseIcon() {
    Image(
        painter = painterResource(id = R.drawable.ic_ico_close),
        contentDescription = "close button"
    )

}
