/*
 * Formats and parses java.util.Date values with SimpleDateFormat, building a new formatter on
 * every call. The parsing members log failures through EMMALog and fall back to the current time
 * or the input's own epoch instead of throwing. Some members shift a wall-clock reading between
 * zones by formatting in one zone and parsing the text in another.
 */
package io.emma.android.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object EMMADateUtils {
    const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val DATE_FORMAT_TZ = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    @JvmStatic
    fun utcDateToTimestamp(utcDate: Date): Long {
        val sdf = SimpleDateFormat(DATE_FORMAT_TZ, Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            // The date is formatted in the default zone and the text is read back as UTC, so the
            // result is the local wall-clock reading taken as UTC, in seconds; with a zero offset
            // it equals utcDate.time / 1000.
            sdf.parse(dateToString(utcDate, format = DATE_FORMAT_TZ))?.time?.div(1000)
                ?: (utcDate.time / 1000)
        } catch (e: ParseException) {
            EMMALog.e("Error parsing date", e)
            utcDate.time / 1000
        }
    }

    @Throws(ParseException::class)
    fun stringToDate(date: String, format: String?): Date {
        // Uses the default locale; a parse failure or null result yields the current time rather
        // than propagating the exception.
        val simpleDateFormat = SimpleDateFormat(format)
        return try {
            simpleDateFormat.parse(date) ?: Date()
        } catch (e: ParseException) {
            EMMALog.e("Error parsing date", e)
            Date()
        }
    }

    @JvmOverloads
    @JvmStatic
    fun dateToString(date: Date, format: String? = DATE_FORMAT): String {
        val simpleDateFormat = SimpleDateFormat(format, Locale.US)
        return simpleDateFormat.format(date)
    }

    @JvmStatic
    fun timestampToDateString(timestamp: Long): String {
        val date = Date(timestamp)
        return dateToString(date)
    }

    @JvmStatic
    val defaultDate: Date
        get() = getDateWithTimeZone(TimeZone.getTimeZone("UTC"))

    // Formats the current time in the given time zone and parses it back in the default one
    private fun getDateWithTimeZone(timeZone: TimeZone): Date {
        // The seconds-only pattern drops milliseconds, and the returned Date reads, in the default
        // zone, the wall clock of timeZone.
        val sdf = SimpleDateFormat(DATE_FORMAT)
        sdf.timeZone = timeZone
        val date = Date()
        val dateString = sdf.format(date)
        val utcSdf = SimpleDateFormat(DATE_FORMAT)
        return try {
            utcSdf.parse(dateString) ?: date
        } catch (e: ParseException) {
            EMMALog.e("Error parsing date", e)
            date
        }
    }

    @JvmStatic
    fun addHoursToDate(currentDate: Date, hoursToAdd: Int): Date {
        // Hours go through TimeUnit to milliseconds, so 2 adds 7,200,000 ms and a negative count
        // moves the date back.
        val newDate = currentDate.time + TimeUnit.HOURS.toMillis(hoursToAdd.toLong())
        return Date(newDate)
    }

    @JvmStatic
    val timeZone: String
        get() = TimeZone.getDefault().id

    @JvmStatic
    val timeStamp: String
        get() {
            val dateTime = Date()
            val sdf = SimpleDateFormat(DATE_FORMAT, Locale.US)
            return sdf.format(dateTime)
        }
}
