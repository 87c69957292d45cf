/*
 * Shows a DialogError's title string resource as the heading of an alert dialog.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.core.common.AlertDialogTitle

@Composable
fun DialogErrorTitle(dialogError: DialogError) {
    AlertDialogTitle(text = stringResource(dialogError.title))
}
