/*
 * Describes a two-button popup as string resource ids, click callbacks and a dismiss flag, with a
 * default for every field so callers set only what differs. The companion factories read only the
 * two callbacks from the instance they are given and ignore its texts and flag, so a caller can
 * pass an instance that holds just its handlers. Both presets turn off dismissal, so the user must
 * press a button.
 */
package com.sydadex.alphaguide.smartrecharge.ui.viewdata

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

data class SmartRechargeDialogData(
    val onFirstButtonClicked: () -> Unit = {},
    val onSecondButtonClicked: () -> Unit = {},
    @StringRes val titleText: Int = R.string.generic_information,
    @StringRes val subTitleText: Int? = null,
    @StringRes val bodyText: Int = R.string.permissions_camera_denied_description,
    @StringRes val firstButtonText: Int = R.string.generic_settings,
    @StringRes val secondButtonText: Int = R.string.generic_button_cancel,
    val canDismissPopup: Boolean = true
) {

    companion object {

        /**
         * Hands the given callbacks straight through and keeps the default title, body and first
         * button text, but swaps in a different cancel string id for the second button.
         */
        fun createCameraPermissionDeniedDialogData(dialogData: SmartRechargeDialogData) = SmartRechargeDialogData(
            onFirstButtonClicked = dialogData.onFirstButtonClicked,
            onSecondButtonClicked = dialogData.onSecondButtonClicked,
            bodyText = R.string.permissions_camera_denied_description,
            secondButtonText = R.string.generic_cancel,
            canDismissPopup = false
        )

        /**
         * Each callback is wrapped in a lambda that calls the given instance's handler when the
         * button is clicked; the second button keeps its default cancel text.
         */
        fun createRemoveCardDialogData(dialogData: SmartRechargeDialogData) = SmartRechargeDialogData(
            onFirstButtonClicked = { dialogData.onFirstButtonClicked() },
            onSecondButtonClicked = { dialogData.onSecondButtonClicked() },
            titleText = R.string.recharge_disconnected_bottomsheet_header_title,
            subTitleText = R.string.recharge_disconnected_bottomsheet_header_subtitle,
            bodyText = R.string.recharge_disconnected_bottomsheet_body,
            firstButtonText = R.string.recharge_disconnected_bottomsheet_button_disconnect,
            canDismissPopup = false
        )

    }

}
