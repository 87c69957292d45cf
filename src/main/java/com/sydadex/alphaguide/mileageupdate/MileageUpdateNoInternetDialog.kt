/*
 * Shows the no-internet dialog only for a NoInternetErrorDialog error and passes the settings
 * launcher along. The context is cast to Activity, so it must be a non-null Activity when that
 * error arrives.
 */
package com.sydadex.alphaguide.mileageupdate

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

import com.sydadex.alphaguide.utils.showNoInternetDialog

internal suspend fun handleNoInternetError(
    error: MileageUpdateError?,
    settingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context?
) {
    if (error != null && error is MileageUpdateError.NoInternetErrorDialog) {
        showNoInternetDialog(settingsLauncher, activity = context as Activity)
    }
}
