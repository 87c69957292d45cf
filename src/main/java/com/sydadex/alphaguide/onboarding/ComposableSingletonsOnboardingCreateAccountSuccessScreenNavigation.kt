/*
 * Provides composable lambdas for the screen shown once an account is created. The checkmark
 * animation lambda goes into successHeader, which has a ColumnScope receiver and so must run
 * inside a column layout. The preview lambda composes CreateAccountSuccessScreenContent with a
 * fixed AccountCreatedViewState and no-op back, sign-in and openMail callbacks. In that state the
 * second argument is passed by position after the named email, so it fills the constructor's
 * second parameter.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.view.SuccessScreenHeader
import com.sydadex.alphaguide.common.view.SuccessScreenHeaderIconWithAnimation

object ComposableSingletonsOnboardingCreateAccountSuccessScreenNavigation {
    /**
     * The same raw checkmark animation that the login success header uses.
     */
    val checkmarkIcon: @Composable () -> Unit = {
        SuccessScreenHeaderIconWithAnimation(rawRes = R.raw.animation_checkmark)
    }
    /**
     * Both texts come from string resources when composed, so they follow the current locale; the
     * icon is checkmarkIcon's checkmark animation.
     */
    val successHeader: @Composable ColumnScope.() -> Unit = {
        SuccessScreenHeader(
            icon = checkmarkIcon,
            header = stringResource(R.string.uam_alphabet_id_created_header_title),
            subTitle = stringResource(R.string.uam_alphabetidcreated_check_email),
        )
    }

    // Preview content with no-op callbacks
    val createAccountSuccessScreenPreview: @Composable () -> Unit = {
        CreateAccountSuccessScreenContent(
            onBack = {},
            onSignIn = {},
            viewState = AccountCreatedViewState(
                email = "a@a.com",
                false,
            ),
            openMail = {},
        )
    }
}
