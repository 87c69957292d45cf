/*
 * Shows a DialogError's body string resource as the text of an alert dialog.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.core.common.AlertDialogText

@Composable
fun DialogErrorText(dialogError: DialogError) {
    AlertDialogText(text = stringResource(dialogError.body))
}
