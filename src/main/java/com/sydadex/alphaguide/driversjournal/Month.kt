/*
 * Pairs a year with a 1-based month, steps one month back, and turns the month into the epoch
 * instant of its first day so it can be checked against a millisecond range.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import java.util.Calendar
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class Month(val year: Int, val month: Int /* Hint: Is 1 based, in difference to Calendar API */ ) : Parcelable {
    fun previous(): Month {
        // January wraps around, e.g. Month(y, 1) gives Month(y - 1, 12).
        return if (month == 1) Month(year - 1, 12) else Month(year, month - 1)
    }

    fun isInRangeInclusive(start: Long, end: Long): Boolean {
        // Only the month's first instant is compared, so a range starting mid-month excludes it.
        val thisEpochMs = toEpochMs()
        return start <= thisEpochMs && thisEpochMs <= end
    }

    fun toEpochMs(): Long {
        val cal = Calendar.getInstance()
        cal.set(year, month - 1, 1, 0, 0, 0)
        // The set call above keeps the current milliseconds, so they are cleared here.
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }
}
