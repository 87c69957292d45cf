/*
 * Supplies Compose previews with exactly one sign-in state: the empty email field, with loading
 * off.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class SignInScreenPreviewProvider : PreviewParameterProvider<SignInScreenState> {
    override val values = sequenceOf(
        SignInScreenState(
            emailData = SignInScreenState.EMPTY_EMAIL_STATE,
            isLoading = false,
        ),
    )
}
