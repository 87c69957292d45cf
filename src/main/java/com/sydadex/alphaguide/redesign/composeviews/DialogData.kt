/*
 * Holds the settings for a generic two-button dialog. Every callback defaults to a no-op, and the
 * button labels are string resource IDs that default to retry and close.
 */
package com.sydadex.alphaguide.redesign.composeviews

import com.sydadex.alphaguide.R

data class DialogData(
    val buttonActions: ButtonActions,
    val onFirstButtonClicked: () -> Unit = {},
    val onSecondButtonClicked: () -> Unit = {},
    val closeAction: () -> Unit = {},
    val dialogType: DialogType,
    val titleText: String = "",
    val bodyText: String = "",
    val showCloseButton: Boolean = false,
    val firstButtonText: Int = R.string.generic_retry_oneline,
    val secondButtonText: Int = R.string.generic_button_close,
    val showSubtitle: Boolean = true,
)
