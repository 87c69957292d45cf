/*
 * Builds Compose alert dialogs on AlphabetAlertDialog whose visibility belongs to the caller
 * through a MutableState<Boolean>. The functions here only ever set that state to false, so
 * showing a dialog is left to the caller. Every button and every dismissal clears the state first,
 * and then any action follows: the Wi-Fi settings intent, onOkClicked, or the retry.
 */
package com.sydadex.alphaguide.utils

import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlertDialogButton
import com.sydadex.alphaguide.core.common.AlertDialogText
import com.sydadex.alphaguide.core.common.AlertDialogTitle
import com.sydadex.alphaguide.core.common.AlphabetAlertDialog

/**
 * "No connection" dialog: Settings opens the Wi-Fi settings through [activityResult], OK runs
 * [onOkClicked]. Either button closes the dialog by clearing [showDialog].
 */
@Composable
fun NoInternetDialogContent(
    showDialog: MutableState<Boolean>,
    activityResult: ActivityResultLauncher<Intent>,
    onOkClicked: () -> Unit
) {
    // Dismissing by tapping outside or pressing back only clears showDialog: it neither launches
    // the settings screen nor runs onOkClicked.
    AlphabetAlertDialog(
        onDismissRequest = { showDialog.value = false },
        confirmButton = {
            AlertDialogButton(
                text = stringResource(R.string.generic_settings),
                onClick = {
                    showDialog.value = false
                    activityResult.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
                }
            )
        },
        dismissButton = {
            AlertDialogButton(
                text = stringResource(R.string.generic_ok),
                onClick = {
                    showDialog.value = false
                    onOkClicked()
                }
            )
        },
        title = { AlertDialogTitle(text = stringResource(R.string.generic_network_unavailable_title)) },
        text = { AlertDialogText(text = stringResource(R.string.generic_network_unavailable_message)) }
    )
}

/**
 * Generic error dialog showing [text]; "Try again" appears only when [tryAgainAction] is given.
 */
@Composable
fun ErrorDialogContent(
    showDialog: MutableState<Boolean>,
    tryAgainAction: (() -> Unit)?,
    text: @Composable () -> Unit
) {
    // Here OK sits in the confirm slot and only closes the dialog, while the optional retry goes
    // into the dismiss slot.
    AlphabetAlertDialog(
        onDismissRequest = { showDialog.value = false },
        confirmButton = {
            AlertDialogButton(
                text = stringResource(R.string.generic_ok),
                onClick = { showDialog.value = false }
            )
        },
        dismissButton = tryAgainAction?.let { action ->
            {
                // The retry lambda exists only for a non-null tryAgainAction; otherwise
                // dismissButton is null. The action runs after showDialog is cleared, so an action
                // that sets the state back to true shows the dialog again.
                AlertDialogButton(
                    text = stringResource(R.string.generic_button_tryagain),
                    onClick = {
                        showDialog.value = false
                        action()
                    }
                )
            }
        },
        title = { AlertDialogTitle(text = stringResource(R.string.generic_something_wrong)) },
        text = text
    )
}
