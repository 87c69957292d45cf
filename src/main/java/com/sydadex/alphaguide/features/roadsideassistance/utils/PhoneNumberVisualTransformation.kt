package com.sydadex.alphaguide.features.roadsideassistance.utils

import android.telephony.PhoneNumberUtils
import android.text.Selection
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * A visual transformation that formats phone numbers according to a given country code.
 *
 * This transformation uses the [PhoneNumberUtil] to reformat the input as the user types,
 * maintaining the cursor position and skipping separator characters.
 *
 * @param countryCode The ISO 3166-1 alpha-2 country code to use for formatting. Defaults to the system's default country.
 */
class PhoneNumberVisualTransformation(countryCode: String = Locale.getDefault().country) :
    VisualTransformation {

    // Get the phone number formatter
    val phoneNumberFormatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode)

    // Overriding the filter method to define the transformation
    override fun filter(text: AnnotatedString): TransformedText {
        // The cursor position passed here decides which digit the formatter is told to remember.
        val transformed = reformat(text, Selection.getSelectionEnd(text))

        // Compose calls these with offsets from 0 to text length. Offsets past either list fall
        // back to its last entry, the end position.
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                return try {
                    transformed.originalToTransformed[offset]
                } catch (e: Exception) {
                    transformed.originalToTransformed.last()
                }
            }

            override fun transformedToOriginal(offset: Int): Int {
                return try {
                    transformed.transformedToOriginal[offset]
                } catch (e: Exception) {
                    transformed.transformedToOriginal.last()
                }
            }
        }

        // With no digits fed, the formatted value is null and an empty string is shown.
        return TransformedText(
            AnnotatedString(transformed.formatted ?: ""),
            offsetMapping
        )
    }

    /**
     * Reformats the input text to fit the phone number pattern.
     *
     * @param text The input text to be reformatted.
     * @param cursorPos The current cursor position.
     * @return A [Transformation] object containing the formatted text and position mappings.
     */
    fun reformat(text: CharSequence, cursorPos: Int): Transformation {
        // The formatter is shared and keeps every digit it has been given, so it must be emptied
        // before each full re-run.
        phoneNumberFormatter.clear()
        var phoneNumberFormatted: String? = null
        // The zero char means no digit is pending yet.
        var lastNonSeparator = 0.toChar()
        var hasCursor = false

        // Feed each non-separator to the formatter one step behind, so the cursor flag applies to it
        text.forEachIndexed { index, char ->
            if (PhoneNumberUtils.isNonSeparator(char)) {
                if (lastNonSeparator != 0.toChar()) {
                    phoneNumberFormatted = getFormattedNumber(lastNonSeparator, hasCursor)
                    // Only the one digit at the cursor is fed with position tracking.
                    hasCursor = false
                }
                lastNonSeparator = char
            }

            // Mark that the cursor sits right after this character
            if (index == cursorPos - 1) {
                hasCursor = true
            }
        }
        // Feed the final pending digit. Without this step the last typed character would never
        // reach the formatter.
        if (lastNonSeparator != 0.toChar()) {
            phoneNumberFormatted = getFormattedNumber(lastNonSeparator, hasCursor)
        }

        // For formatted "650-2": oldToNew = [0,1,2,4,5] and newToOld = [0,1,2,2,3,4].
        val oldToNewCursorMap = mutableListOf<Int>()
        val newToOldCursorMap = mutableListOf<Int>()

        var nonSeparatorCount = 0
        var nonSeparatorDifference = 0

        // Map old and new cursor positions
        phoneNumberFormatted?.forEachIndexed { index, char ->
            if (PhoneNumberUtils.isNonSeparator(char)) {
                // Each original character maps to the index of its non-separator in the formatted
                // string.
                oldToNewCursorMap.add(nonSeparatorCount)
            } else {
                nonSeparatorDifference++
            }
            newToOldCursorMap.add(nonSeparatorCount - nonSeparatorDifference)
            // This counts every formatted character, separators included.
            nonSeparatorCount++
        }

        // Append the end positions
        oldToNewCursorMap.add(oldToNewCursorMap.maxOrNull()?.plus(1) ?: 0)
        // The extra entry lets an offset equal to the text length map to the end.
        newToOldCursorMap.add(newToOldCursorMap.maxOrNull()?.plus(1) ?: 0)

        // Return the transformation object
        return Transformation(
            formatted = phoneNumberFormatted,
            oldToNewCursorMap,
            newToOldCursorMap
        )
    }

    /**
     * Formats the input number based on whether we need to track the cursor position.
     *
     * @param lastNonSeparator The last character that is not a separator.
     * @param hasCursor Whether the cursor needs to be tracked.
     * @return The formatted string.
     */
    fun getFormattedNumber(lastNonSeparator: Char, hasCursor: Boolean): String {
        return if (hasCursor) {
            phoneNumberFormatter.inputDigitAndRememberPosition(lastNonSeparator) // Track cursor
        } else {
            phoneNumberFormatter.inputDigit(lastNonSeparator) // No cursor tracking
        }
    }

    /**
     * Removes all non-numeric characters from the string.
     * This method uses a regex to replace anything that isn't a digit (0-9) with an empty string.
     *
     * @return A string with only numeric characters.
     */
    fun String.removeNonNumericChars(): String {
        return replace(Regex("[^0-9]"), "") // Keep only digits
    }

    // Nested class to hold the result of the reformat method
    data class Transformation(
        val formatted: String?,
        val originalToTransformed: List<Int>,
        val transformedToOriginal: List<Int>
    )
}
