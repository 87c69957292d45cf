/*
 * Builds the account-creation bottom sheet with three fixed actions, for ALPHABET, BMW and MINI,
 * and passes them to AlphaBottomSheetMultiAction. Each action's own lambda is empty. Clicks arrive
 * instead as an index through onActionClick, which closes the sheet, logs the analytics event
 * matching that action's type, and then reports the type to onCreateAccount. closeBottomSheet is
 * also wired as the sheet's close handler.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.utils.StringWrapper
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaBottomSheetAction
import com.sydadex.alphaguide.redesign.composeviews.AlphaBottomSheetMultiAction

internal class OnboardingWelcomeScreenSheetContent(
    private val closeBottomSheet: () -> Unit,
    private val onCreateAccount: (CreateAccountType) -> Unit
) {
    @Composable
    fun ColumnScope.Content() {
        // The order of this list matters because the click callback receives an index into it; for
        // example, index 1 resolves to BMW. Titles are read with stringResource, so they follow
        // the current locale.
        val actions = listOf(
            AlphaBottomSheetAction(
                title = StringWrapper(stringResource(id = R.string.uam_bottomsheet_createalphabet_id_title)),
                icon = R.drawable.ico_profile_32,
                rightIcon = R.drawable.ico_arrowlink,
                actionType = CreateAccountType.ALPHABET,
                action = remember { {} }
            ),
            AlphaBottomSheetAction(
                title = StringWrapper(stringResource(id = R.string.uam_bottomsheet_loginbmw_title)),
                icon = R.drawable.ico_link_32,
                rightIcon = R.drawable.ico_arrowlink,
                actionType = CreateAccountType.BMW,
                action = remember { {} }
            ),
            AlphaBottomSheetAction(
                title = StringWrapper(stringResource(id = R.string.uam_bottomsheet_loginmini_title)),
                icon = R.drawable.ico_link_32,
                rightIcon = R.drawable.ico_arrowlink,
                actionType = CreateAccountType.MINI,
                action = remember { {} }
            ),
        )
        // The steps run in order: close the sheet, log the event, then notify onCreateAccount. The
        // index must lie within actions, which here means 0 to 2.
        val onActionClick = remember(closeBottomSheet, actions, onCreateAccount) {
            { index: Int ->
                closeBottomSheet()
                // actionType is cast to CreateAccountType so the when can branch on its enum
                // values, and the same cast is repeated when the type is passed on.
                when (actions[index].actionType as CreateAccountType) {
                    CreateAccountType.ALPHABET -> AnalyticsModule.analyticsDelegate.trackEvent(
                        event = AnalyticsKeys.Onboarding.NoIdDialog.createAlphabetIdClicked
                    )

                    CreateAccountType.BMW -> AnalyticsModule.analyticsDelegate.trackEvent(
                        event = AnalyticsKeys.Onboarding.NoIdDialog.createBMWIdClicked
                    )

                    CreateAccountType.MINI -> AnalyticsModule.analyticsDelegate.trackEvent(
                        event = AnalyticsKeys.Onboarding.NoIdDialog.createMiniIdClicked
                    )

                    // GCDMONLY has no entry in actions here. It is listed so the value is handled,
                    // and it logs nothing.
                    CreateAccountType.GCDMONLY -> Unit
                }
                onCreateAccount(actions[index].actionType as CreateAccountType)
            }
        }
        // Closing the sheet without picking an action calls only closeBottomSheet, so
        // onCreateAccount is not notified and no event is logged.
        AlphaBottomSheetMultiAction(
            title = R.string.uam_bottomsheet_createalphabetid_title,
            subTitle = R.string.uam_bottomsheet_createalphabet_id_subtitle,
            body = R.string.onboarding_no_account_sheet_body,
            actions = actions,
            clickedActionIndex = onActionClick,
            onClose = closeBottomSheet
        )
    }

}
