/*
 * Wraps the library snackbar so that its action opens the system settings page for this app. It is
 * meant to receive the SnackbarData of whichever snackbar is shown. The message and action label
 * pass straight through to AlphabetSnackBar, and a settings intent is built and started only when
 * the action is tapped.
 */
package com.sydadex.alphaguide.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackBar

/*
 * Snackbar whose action button opens the app's details page in the system settings.
 */
internal class SettingsSnackbarContent(private val context: Context) {

    @Composable
    operator fun invoke(data: SnackbarData) {
        val message = data.message
        val actionLabel = data.actionLabel
        AlphabetSnackBar(
            text = message,
            actionText = actionLabel,
            action = {
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The URI has the form package:<this app's package name> and no fragment,
                    // which points the settings page at this app.
                    this.data = Uri.fromParts("package", context.packageName, null)
                }
                context.startActivity(intent)
            }
        )
    }
}
