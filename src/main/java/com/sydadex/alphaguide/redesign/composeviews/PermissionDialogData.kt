/*
 * Carries the callbacks, string resource IDs and dismiss flag for a permission popup, with
 * defaults for a camera-denied dialog. The companion builds a GPS variant from an existing
 * instance.
 */
package com.sydadex.alphaguide.redesign.composeviews

import com.sydadex.alphaguide.R

/**
 * A data class used to configure the different permission popup and button texts.
 */
data class PermissionDialogData(
    val onDialogDismissClicked: () -> Unit,
    val onDialogSettingsClick: () -> Unit,
    val title: Int = R.string.generic_information,
    val body: Int = R.string.permissions_camera_denied_description,
    val settingsButtonText: Int = R.string.generic_settings,
    val dismissButtonText: Int = R.string.generic_button_cancel,
    val canDismissPopup: Boolean = true,
) {
    companion object {
        /**
         * Only the two callbacks are copied from the argument, and its texts and flag are dropped.
         * The settings label therefore falls back to its default, and the popup cannot be
         * dismissed.
         */
        fun createGpsDeniedDialogData(permissionData: PermissionDialogData): PermissionDialogData {
            return PermissionDialogData(
                onDialogDismissClicked = permissionData.onDialogDismissClicked,
                onDialogSettingsClick = permissionData.onDialogSettingsClick,
                title = R.string.generic_information,
                body = R.string.permissions_gps_denied_description,
                dismissButtonText = R.string.generic_cancel,
                canDismissPopup = false,
            )
        }
    }
}
