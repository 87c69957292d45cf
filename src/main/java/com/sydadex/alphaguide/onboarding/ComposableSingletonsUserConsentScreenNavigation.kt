/*
 * Keeps composable lambdas for the user consent screen. toolbarSpaceHolder composes
 * AlphaToolbarSpaceHolder. approveTermsInfoBox shows an info box with an attention icon, tinted
 * with the theme's infoBoxError colour. The preview lambda renders UserConsentContent with
 * showFullText set to true, so the expanded-text state is what appears, and every callback is
 * empty. Its UserConsentScreenData takes string and raw resource ids plus analytics keys, so the
 * preview needs no view model.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphabetInfoBox
import com.sydadex.alphaguide.redesign.composeviews.AlphaToolbarSpaceHolder

object ComposableSingletonsUserConsentScreenNavigation {
    /**
     * Composes only AlphaToolbarSpaceHolder. As a stored lambda it can be passed wherever a
     * no-argument composable slot is expected.
     */
    val toolbarSpaceHolder: @Composable () -> Unit = {

        AlphaToolbarSpaceHolder()



    }
    /**
     * Its AnimatedVisibilityScope receiver means it can only be invoked as AnimatedVisibility
     * content, so it enters and leaves with that scope's animations. AlphaTheme.colors is read
     * during composition, so the tint follows whichever theme is active.
     */
    val approveTermsInfoBox: @Composable AnimatedVisibilityScope.() -> Unit = {
        AlphabetInfoBox(
            text = stringResource(R.string.uam_approve_terms),
            iconResId = R.drawable.ic_error_attention_24,
            iconTint = AlphaTheme.colors.infoBoxError
        )
    }

    // Preview content with no-op callbacks
    val userConsentContentPreview: @Composable () -> Unit = {


        UserConsentContent(
            showFullText = true,
            onShowFullText = { },
            onConsentCheckedChange = {},
            onSkipUserConsentClick = {},
            onAccept = {},
            data = UserConsentScreenData(
                skip = R.string.uam_skip_terms_text,
                termsOfUse = R.string.uam_skip_terms_text,
                animationRawId = R.raw.animation_checkmark,
                analyticsEventShowTextClicked = AnalyticsKeys.Onboarding.LoginSuccessful.opened,
                analyticsEventAcceptConsentClicked = AnalyticsKeys.Onboarding.LoginSuccessful.opened,
                analyticsEventShowTextGone = AnalyticsKeys.Onboarding.LoginSuccessful.opened,
                analyticsEventContinue = AnalyticsKeys.Onboarding.LoginSuccessful.opened,
                analyticsEventSkipUserConsent = AnalyticsKeys.Onboarding.LoginSuccessful.opened,
                analyticsEventOpenTermsOfUse = AnalyticsKeys.Onboarding.LoginSuccessful.opened
            )

            )
    }
}
