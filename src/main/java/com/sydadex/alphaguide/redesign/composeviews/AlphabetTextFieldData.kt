/*
 * Holds the state of one form text field and decides, from its TextFieldId, whether the field
 * fails validation and which string resource explains the failure. checkForError picks the rule
 * and errorText picks the message, both grouping the ids the same way. The companion looks up a
 * field's current text in a list by id.
 */
package com.sydadex.alphaguide.redesign.composeviews

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.utils.isValidEmail

data class AlphabetTextFieldData(
    val id: TextFieldId,
    @StringRes val labelText: Int,
    val text: String,
    val isEmpty: Boolean,
    val isMandatory: Boolean = false,
    val hasError: Boolean = false,
    val errorText: Int? = null,
    val serverErrorText: String? = "",
    val testTag: String = "",
) {
    // Field validation
    // For Basic textFields just check for length.
    fun basicErrorCheck(): Boolean {
        // Only mandatory fields can fail, and an optional empty field passes; the check reads
        // text, not the isEmpty property.
        return isMandatory && text.isEmpty()
    }

    // Phone validation
    fun phoneErrorCheck(): Boolean {
        // Checks length only: a mandatory "12345678" fails at 8 characters, while any 9 characters
        // pass, digits or not.
        return isMandatory && text.length < 9
    }

    // Email validation
    fun emailErrorCheck(): Boolean {
        return isMandatory && !(text.isValidEmail())
    }

    fun checkForError(): Boolean {
        // The when has no else branch, so it must list every TextFieldId; a new id needs a branch
        // here and in errorText.
        return when (id) {
            TextFieldId.FIRSTNAME,
            TextFieldId.LASTNAME,
            TextFieldId.LICENSE_PLATE,
            TextFieldId.MODEL_MAKER,
            TextFieldId.DATE,
            TextFieldId.CONTRACT_NUMBER,
            TextFieldId.VEHICLE_NUMBER,
            TextFieldId.DEFAULT_TEXT,
            TextFieldId.MILEAGE -> {
                basicErrorCheck()
            }

            TextFieldId.EMAIL -> {
                emailErrorCheck()
            }

            TextFieldId.PHONE -> {
                phoneErrorCheck()
            }
        }
    }

    fun errorText(): Int {
        return when (id) {
            TextFieldId.FIRSTNAME,
            TextFieldId.LASTNAME,
            TextFieldId.LICENSE_PLATE,
            TextFieldId.MODEL_MAKER,
            TextFieldId.DATE,
            TextFieldId.CONTRACT_NUMBER,
            TextFieldId.VEHICLE_NUMBER,
            TextFieldId.DEFAULT_TEXT,
            TextFieldId.MILEAGE -> {
                R.string.textfield_error_empty
            }

            TextFieldId.EMAIL -> {
                // A stored errorText replaces the default message only for EMAIL; the other
                // branches ignore it.
                errorText ?: R.string.textfield_error_email
            }

            TextFieldId.PHONE -> {
                R.string.textfield_error_phone
            }
        }
    }

    companion object {
        fun getFieldValueById(id: TextFieldId, fieldList: List<AlphabetTextFieldData>): String {
            // find returns the first match, so a duplicate id resolves to its earliest entry, and
            // an absent id gives "".
            return fieldList.find {
                it.id == id
            }?.text ?: ""
        }
    }
}
