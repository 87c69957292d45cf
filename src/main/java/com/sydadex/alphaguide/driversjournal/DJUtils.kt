/*
 * Formats epoch milliseconds as month-and-year text in the default locale, with a short or full
 * month name, and tryOr supplies an empty-string fallback.
 */
package com.sydadex.alphaguide.driversjournal

import com.sydadex.alphaguide.utils.tryOr

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DJUtils {
    companion object {
        fun formatDateMedium(epochMs: Long) = formatDate(epochMs, "MMM yyyy")

        fun formatDateLong(epochMs: Long) = formatDate(epochMs, "MMMM yyyy")

        fun formatDate(epochMs: Long, pattern: String) =
                tryOr("") { SimpleDateFormat(pattern, Locale.getDefault()).format(Date(epochMs)) }
    }
}
