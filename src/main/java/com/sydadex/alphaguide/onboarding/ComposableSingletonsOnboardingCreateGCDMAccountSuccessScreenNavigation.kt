/*
 * Supplies composable lambdas for the success screen shown after a GCDM account is created. Unlike
 * the checkmark variants, the header icon here is a static drawable drawn by
 * SuccessScreenHeaderIcon rather than a raw animation. successHeader has a ColumnScope receiver,
 * so it can only be invoked from within a column. The preview fills
 * CreateGCDMAccountSuccessScreenContent with a sample AccountCreatedViewState and empty callbacks.
 * Unlike the account-created preview, it passes no openMail.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.SuccessScreenHeader
import com.sydadex.alphaguide.common.view.SuccessScreenHeaderIcon

object ComposableSingletonsOnboardingCreateGCDMAccountSuccessScreenNavigation {
    /**
     * successHeader reads this property when it composes, so a change to the drawable here changes
     * the header icon.
     */
    val linkIcon: @Composable () -> Unit = {
        SuccessScreenHeaderIcon(iconRes = R.drawable.ico_link_32)
    }
    /**
     * Headline and subtitle are resolved from string resources at composition; the icon comes from
     * linkIcon.
     */
    val successHeader: @Composable ColumnScope.() -> Unit = {
        SuccessScreenHeader(
            icon = linkIcon,
            header = stringResource(R.string.uam_bmw_id_created_header_title),
            subTitle = stringResource(R.string.uam_alphabet_id_created_header_subtitle),
        )
    }
    /**
     * A fixed 1 dp square, the same as the spacer lambdas on the other success and scanner
     * screens.
     */
    val emptySpacer: @Composable () -> Unit = {
        Spacer(modifier = Modifier.size(1.dp))
    }

    // Preview content with no-op callbacks
    val createGCDMAccountSuccessScreenPreview: @Composable () -> Unit = {
        CreateGCDMAccountSuccessScreenContent(
            onBack = {},
            onSignIn = {},
            viewState = AccountCreatedViewState(
                email = "jordan.sample@mail.example",
                false,
            ),
        )
    }
}
