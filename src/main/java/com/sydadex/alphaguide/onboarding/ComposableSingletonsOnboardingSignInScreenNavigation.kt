/*
 * Holds the title and body lambdas of a verify-email dialog. Both read string resources when
 * composed, so their text follows the current locale and configuration.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlertDialogText
import com.sydadex.alphaguide.core.common.AlertDialogTitle

object ComposableSingletonsOnboardingSignInScreenNavigation {
    val verifyEmailDialogTitle: @Composable () -> Unit = {
        AlertDialogTitle(stringResource(R.string.uam_verify_email_title))
    }
    val verifyEmailDialogText: @Composable () -> Unit = {
        AlertDialogText(stringResource(R.string.uam_verify_email_create_account_desc))
    }
}
