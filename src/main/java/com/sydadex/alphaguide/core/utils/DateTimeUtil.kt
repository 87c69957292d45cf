/*
 * Converts between Calendar, Date, Instant, epoch milliseconds, strings and java.time values, and
 * formats dates for display or requests. Every zone-dependent step uses the system default zone,
 * so results follow the device's zone setting. Epoch milliseconds first become an OffsetDateTime,
 * then a date or time passed to the localized formatters here. Parsing helpers expect ISO text and
 * throw on malformed input.
 */
package com.sydadex.alphaguide.core.utils

import java.text.DateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * A null calendar yields today's date as is; otherwise the calendar's instant is read in the
 * system zone and moved to day 1 of that month.
 */
fun Calendar?.getFirstDayOfMonthOrToday(): LocalDate =
    if (this == null) {
        LocalDate.now()
    } else {
        LocalDateTime.ofInstant(this.toInstant(), ZoneId.systemDefault()).toLocalDate()
            .withDayOfMonth(1)
    }

/**
 * withDayOfMonth throws DateTimeException when maxDaysInMonth does not exist in the month, e.g. 31
 * in April; a null calendar uses the current month.
 */
fun Calendar?.getLastDayInMonth(maxDaysInMonth: Int): LocalDate =
    if (this == null) {
        LocalDate.now().withDayOfMonth(maxDaysInMonth)
    } else {
        LocalDateTime.ofInstant(this.toInstant(), ZoneId.systemDefault()).toLocalDate()
            .withDayOfMonth(maxDaysInMonth)
    }

// Conversions
fun Calendar.toLocalDate(): LocalDate =
    LocalDateTime.ofInstant(toInstant(), ZoneId.systemDefault()).toLocalDate()

fun Calendar.toLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(toInstant(), ZoneId.systemDefault())

// LocalTime
fun String.toLocalTime(): LocalTime {
    // Expects ISO local time such as "14:05" or "14:05:30".
    return LocalTime.parse(this)
}

fun Calendar.getLocalDateAndTimeString(): String {
    val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)

    return formatter.format(toLocalDateTime())
}

// Serialize
fun LocalDate.getLocalDateString(): String {
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)

    return formatter.format(this)
}

fun LocalDate.getLocalDateStringFull(): String {
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)

    return formatter.format(this)
}

fun LocalDateTime.getLocalDateStringMedium(): String {
    val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(
        Locale.getDefault()
    )

    return formatter.format(this)
}

fun LocalDateTime.getLocalTimeStringShort(): String {
    val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(
        Locale.getDefault()
    )

    return formatter.format(this)
}

// Deserialize
fun String.toLocalDateTime(): LocalDateTime {
    return LocalDateTime.parse(this)
}

fun String.toLocalDate(): LocalDate {
    return LocalDate.parse(this)
}

/**
 * Uses midnight of this date in the system zone, so the same date gives different millis on
 * devices in different zones.
 */
fun LocalDate.toEpochMilliWithStartOfDay(): Long {
    return atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

fun LocalDate.isSameDay(date: LocalDate): Boolean {
    return isEqual(date)
}

fun LocalDate.toDate(): Date {
    return Date.from(atStartOfDay(ZoneId.systemDefault()).toInstant())
}

fun Date.toLocalDate(): LocalDate {
    return toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
}

fun LocalDateTime.toDate(): Date {
    return Date.from(atZone(ZoneId.systemDefault()).toInstant())
}

fun LocalDate.formatLocalDateToDayMonthYear(): String {
    val dateFormat = "dd/MM/yyyy"
    val formatter = DateTimeFormatter.ofPattern(dateFormat)

    return formatter.format(this)
}

fun LocalDate.toServerRequestFormat(): String {
    val dateFormat = "yyyy-MM-dd"
    val formatter = DateTimeFormatter.ofPattern(dateFormat)

    return formatter.format(this)
}

/**
 * Period.between gives a negative months part when date is earlier, and abs turns it into a
 * positive count.
 */
fun LocalDate.getNumberOfMonthsBetween(date: LocalDate): Int {
    return abs(Period.between(this, date).months)
}

fun LocalDate.getNumberOfMonthsBetweenWithChronoUnit(date: LocalDate): Long {
    // Counts whole months and keeps the sign, negative when date precedes this one, e.g. Jan 15 to
    // Mar 14 gives 1.
    return ChronoUnit.MONTHS.between(this, date)
}

fun String.toInstant(): Instant {
    // toLong throws NumberFormatException for non-numeric text; "1500" becomes 1.5 seconds after
    // the epoch.
    val millis = this.toLong()

    return Instant.ofEpochMilli(millis)
}

fun Instant.toLocalDate(): LocalDate {
    return this.atZone(ZoneId.systemDefault()).toLocalDate()
}

fun Period.getRemainingWeeks(): Int {
    // Together with getRemainingDays this splits the days part into weeks and leftover days, e.g.
    // 17 days gives 2 weeks and 3 days; months and years are not counted.
    return this.days / 7
}

fun Period.getRemainingDays(): Int {
    return this.days % 7
}

fun Long.toOffsetDateTime(): OffsetDateTime {
    // Reads epoch milliseconds in the system zone; the Long helpers below all start from this.
    return OffsetDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
}

fun Long.toLocalDateStringMedium(): String {
    val localDateTime = this.toOffsetDateTime().toLocalDateTime()

    return localDateTime.getLocalDateStringMedium()
}

fun Long.toLocalDateStringShort(): String {
    val localDate = this.toOffsetDateTime().toLocalDate()

    return localDate.getLocalDateString()
}

fun Long.toLocalDate(): LocalDate {
    val offsetDateTime = this.toOffsetDateTime()

    return offsetDateTime.toLocalDate()
}

fun Long.toLocalTimeStringShort(): String {
    val localDateTime = this.toOffsetDateTime().toLocalDateTime()

    return localDateTime.getLocalTimeStringShort()
}

fun OffsetDateTime.convertOffsetDateTimeToDayMonthYear(): String {
    // The offset's own date becomes a Date at system-zone midnight, is formatted in the short
    // locale style, and its slashes become dots, so 5/3/24 turns into 5.3.24.
    return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
        .format(toLocalDate().toDate()).replace("/", ".")
}

fun OffsetDateTime.isToday(): Boolean {
    // Compares the date in this value's own offset, not converted to the system zone, with today's
    // date in the system zone.
    return toLocalDate().isSameDay(LocalDate.now())
}

fun OffsetDateTime.toMillis(): Long {
    return toInstant().toEpochMilli()
}

fun nowAsOffsetDateTime(): OffsetDateTime {
    return OffsetDateTime.now()
}

fun String.convertHoursMinutesToMillis(): Long {
    // "01:30" parses to 5400 seconds of the day, giving 5,400,000 milliseconds.
    val localTime = LocalTime.parse(this)

    return localTime.toSecondOfDay().toLong() * 1000
}
