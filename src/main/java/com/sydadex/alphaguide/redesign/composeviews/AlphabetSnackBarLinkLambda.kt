/*
 * Shows one snack bar with a link prompt, a Link action label and a close icon tinted with the 40
 * percent coral blue colour.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_coral_blue_40_percent

@Composable
internal fun AlphabetSnackBarLinkLambda() {
    AlphabetSnackBar(text = "Link your new contract",
        actionText = "Link",
        rightIcon = R.drawable.ic_close_coral_blue,
        iconTint = alpha_coral_blue_40_percent,)
}
