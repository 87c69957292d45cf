/*
 * Shows a single snack bar with the no-connection text and its action label.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.runtime.Composable

@Composable
internal fun AlphabetSnackBarNoInternetLambda() {
    AlphabetSnackBar(
        text = "No internet connection",
        actionText = "textAction",
    )
}
