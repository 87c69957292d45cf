/*
 * Builds a preview of the multi-action bottom sheet from three hard-coded actions with empty
 * handlers and passes them to AlphaBottomSheetMultiAction with header and body text.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.utils.StringWrapper

/**
 * Compose content template for a bottom sheet dialog with a list of actions
 */
@Composable
fun AlphaBottomSheetMultiActionContent() {

    // Only the first action passes a second drawable; the other two use that parameter's default.
    var actionList = listOf(
        AlphaBottomSheetAction(
            StringWrapper("Create Alphabet ID"),
            R.drawable.ic_ico_close,
            R.drawable.ico_arrowlink,
            action = {}
        ),
        AlphaBottomSheetAction(
            StringWrapper("Connect BMW ID"),
            R.drawable.ic_ico_close,
            action = {}
        ),
        AlphaBottomSheetAction(
            StringWrapper("Connect MINI ID"),
            R.drawable.ic_ico_close,
            action = {}
        )
    )

    // One string resource serves as both the first argument and the body, and the index callback
    // ignores which action was tapped.
    AlphaBottomSheetMultiAction(
        R.string.uam_login_scan_qrcode_header_subtitle,
        body = R.string.uam_login_scan_qrcode_header_subtitle,
        actions = actionList,
        clickedActionIndex = {},
        onClose = {}
    )
}
