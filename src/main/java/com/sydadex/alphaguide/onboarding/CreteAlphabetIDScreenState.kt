/*
 * Holds the state of an account-creation form: three text fields, the account type, a validity
 * flag, the legal-link load state and an optional error. The companion object supplies the
 * starting values for the three fields. The other properties have defaults: not valid, links
 * loading, no error.
 */
package com.sydadex.alphaguide.onboarding

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData
import com.sydadex.alphaguide.redesign.composeviews.TextFieldId

/**
 * isDataValid is not derived from the fields here. It keeps whatever value the caller passes, so
 * it must be updated alongside the fields when the state is changed with copy().
 */
data class CreteAlphabetIDScreenState(
    val firstName: AlphabetTextFieldData,
    val lastName: AlphabetTextFieldData,
    val email: AlphabetTextFieldData,
    val accountType: CreateAccountType,
    val isDataValid: Boolean = false,
    val legalLinkState: LegalLinkState = LegalLinkState.Loading,
    val currentError: CreateAccountError? = null
) {
    companion object {
        /**
         * Each starting field has empty text with isEmpty and isMandatory both true. The three
         * differ only in id and label resource.
         */
        val initialFirstName = AlphabetTextFieldData(
            id = TextFieldId.FIRSTNAME,
            labelText = R.string.textfieldhint_firstname,
            text = "",
            isEmpty = true,
            isMandatory = true
        )

        val initialLastName = AlphabetTextFieldData(
            id = TextFieldId.LASTNAME,
            labelText = R.string.textfieldhint_lastname,
            text = "",
            isEmpty = true,
            isMandatory = true
        )

        val initialEmail = AlphabetTextFieldData(
            id = TextFieldId.EMAIL,
            labelText = R.string.textfieldhint_email,
            text = "",
            isEmpty = true,
            isMandatory = true
        )
    }
}
