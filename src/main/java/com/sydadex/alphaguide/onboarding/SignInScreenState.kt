/*
 * Immutable value for the sign-in screen's email field data and loading flag; with no arguments it
 * starts empty and not loading.
 */
package com.sydadex.alphaguide.onboarding

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData
import com.sydadex.alphaguide.redesign.composeviews.TextFieldId

data class SignInScreenState(
    val emailData: AlphabetTextFieldData = EMPTY_EMAIL_STATE,
    val isLoading: Boolean = false,
) {
    companion object {
        /**
         * JvmField exposes this default as a plain static field to Java; it has empty text and two
         * positional flags set true.
         */
        @JvmField
        val EMPTY_EMAIL_STATE =
            AlphabetTextFieldData(
                id = TextFieldId.EMAIL,
                labelText = R.string.textfieldhint_email,
                "",
                true,
                true,
            )
    }
}
