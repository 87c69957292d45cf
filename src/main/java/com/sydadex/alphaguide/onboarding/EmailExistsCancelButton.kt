/*
 * Gives the email-exists dialog its cancel button. A click logs an analytics event and then closes
 * the dialog by clearing the shared open flag.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.AlertDialogButton
import com.sydadex.alphaguide.processor.AnalyticsKeys

@Composable
fun EmailExistsCancelButton(openDialog: MutableState<Boolean>) {
    AlertDialogButton(
        text = stringResource(R.string.generic_cancel),
        onClick = {
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.CreateAccount.emailExistsPopupCancelClicked)
            openDialog.value = false
        }
    )
}
