/*
 * Models a form as a tree of Parcelable data classes. A FormData holds action and method strings
 * and optional pages, each page holds fields, and a field can nest more fields along with labels,
 * descriptions, buttons, options, validation rules and a prefill. The @SerializedName annotations
 * map JSON keys named default onto the def properties, so Gson can fill the model. Label and
 * Description share one lookup: an extended language code first, then a plain one, then the
 * default. Only Field holds user state, and setValue stores the input before passing the field and
 * value to FormValidator.validateField.
 */
package com.sydadex.alphaguide.forms.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FormData(
    val action: String,
    val method: String,
    val pages: List<Page>?
) : Parcelable {
    @Parcelize
    data class Page(
        var fields: List<Field>?,
        var header: Label? = null
    ) : Parcelable

    /**
     * The fields list lets a field hold child fields, so a page can nest groups to any depth. Only
     * the primary constructor properties are written to the parcel.
     */
    @Parcelize
    data class Field(
        var type: String?,
        var id: String?,
        var label: Label?,
        var description: Description?,
        var buttons: List<Button>?,
        var validation: Validation,
        var returnType: String?,
        var replacesOption: String?,
        var prefill: Prefill?,
        var fields: List<Field>?,
        var options: List<Option>? = null,
    ) : Parcelable {
        /**
         * Declared in the class body, so input and validated are left out of the Parcelize parcel
         * and out of the data class equals, hashCode, copy and toString. A field that passes
         * through a Bundle or copy comes back with input null and validated false.
         */
        var input: Any? = null
        var validated = false

        /**
         * The value is stored before validation, so validateField sees the field with its new
         * input already set. A null value is stored as it is.
         */
        fun setValue(value: Any?) {
            input = value
            FormValidator.validateField(this, value)
        }
    }

    @Parcelize
    data class Label(
        @SerializedName("default") private var def: String,
        internal var localization: List<LabelLocalization>?
    ) : Parcelable {
        // Tries the extended language code first, then the plain one, then the default text.
        fun getLocalizedText(languageCode: String, extendedLanguageCode: String): String {
            // A null list skips both lookups. An empty list runs them, finds nothing and falls
            // through to def.
            if (localization == null) {
                return def
            }
            // If the extended lookup misses, the elvis return ends the method with the plain
            // lookup or def. For example, with one localization de-CH, extended code de-AT misses,
            // plain code de matches by prefix, and the de-CH text is returned.
            val localizedValue = this.getLocalizedValue(extendedLanguageCode)
                ?: return this.getLocalizedValue(languageCode) ?: def
            return localizedValue
        }

        /**
         * Matches by prefix, not equality, and returns the first entry in list order whose code
         * starts with the argument, so en matches en-GB. Returns null when the list is null or
         * nothing matches.
         */
        fun getLocalizedValue(languageCode: String): String? {
            localization?.forEach {
                if (it.languageCode.startsWith(languageCode)) return it.value
            }
            return null
        }
    }

    @Parcelize
    data class LabelLocalization(
        internal var languageCode: String,
        internal var value: String
    ) : Parcelable

    @Parcelize
    data class Description(
        var visible: Boolean,
        @SerializedName("default") internal var def: DescriptionTexts,
        var localization: List<DescriptionLocalization>?
    ) : Parcelable {
        // Tries the extended language code first, then the plain one, then the default texts.
        fun getLocalizedText(languageCode: String, extendedLanguageCode: String): DescriptionTexts {
            if (localization == null) {
                return def
            }
            val localizedValue = this.getLocalizedValue(extendedLanguageCode)
                ?: return this.getLocalizedValue(languageCode) ?: def
            return localizedValue
        }

        /**
         * Follows the same prefix and first-match rules as Label.getLocalizedValue, but yields a
         * header and body pair.
         */
        fun getLocalizedValue(languageCode: String): DescriptionTexts? {
            localization?.forEach {
                if (it.languageCode.startsWith(languageCode)) return it.value
            }
            return null
        }
    }

    @Parcelize
    data class DescriptionLocalization(
        internal var languageCode: String,
        internal var value: DescriptionTexts
    ) : Parcelable

    @Parcelize
    data class DescriptionTexts(
        var header: String,
        var body: String
    ) : Parcelable

    @Parcelize
    data class Validation(
        var required: Boolean,
        var pattern: String?
    ) : Parcelable

    @Parcelize
    data class Button(
        var value: String,
        var label: Label,
        var description: Description,
        var selected: Boolean
    ) : Parcelable

    @Parcelize
    data class Prefill(
        @SerializedName("default") var def : String?
    ) : Parcelable

    @Parcelize
    data class Option(
        var value: String,
        var label: Label,
        internal var selected: Boolean
    ) : Parcelable

    /**
     * Compile-time string constants that can be used in when branches. Nothing in this class reads
     * them.
     */
    companion object {
        const val MULTI_IMAGE_UPLOAD_TYPE = "multiImageUpload"
        const val IMAGE_UPLOAD_TYPE = "imageUpload"
        const val TEXT_OR_IMAGE_TYPE = "textOrImage"
        const val CHECK_BOX_TYPE = "checkbox"
        const val CAR_SPINNER_TYPE = "carSpinner"
        const val TEXT_FIELD_TYPE = "textField"
        const val TEXT_TYPE = "text"
        const val NUMBER_TYPE = "number"
        const val RADIO_BUTTON_TYPE = "radioButtonGroup"
        const val SELECT_TYPE = "select"
        const val SELECT_WITH_TEXT_OPTION = "selectWithTextOption"
        const val PHONE_NUMBER_TYPE = "phoneNumber"
        const val DATE_TYPE = "date"
        const val DATE_TIME_TYPE = "dateTime"
        const val LOCATION_TYPE = "position"
        const val MAP_TYPE = "map"
        const val MAP_AND_LOCATION_TYPE = "mapAndPosition"
        const val USER_VIN_NUMBER = "userVinNumber"
        const val USER_CONTRACT_NUMBER = "userContractNumber"
        const val USER_LICENSE_PLATE = "userLicensePlate"
        const val USER_FULL_NAME = "userFullName"
        const val USER_EMAIL = "userEmail"
        const val CHECKBOX_WITH_CONSENT_TEXT = "consentCheckbox"
    }
}
