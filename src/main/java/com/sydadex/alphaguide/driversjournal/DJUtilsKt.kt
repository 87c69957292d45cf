/*
 * Supplies month helpers for the journal, plus edited-value and edited-on strings.
 */
@file:JvmName("DJUtilsKt")

package com.sydadex.alphaguide.driversjournal

import android.content.Context
import android.text.format.DateFormat

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.utils.DateUtils

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Starts from the contract's year and month, or December five years back when none is given, and
 * steps one month at a time toward now; each step advances before recording, so the start month
 * itself is excluded, e.g. in 2024 with no contract the list begins at January 2020.
 */
fun getPossibleMonths(contractStart: Calendar?): List<Long> {
    val months = mutableListOf<Long>()
    val now = Calendar.getInstance(Locale.getDefault())
    val c = Calendar.getInstance(Locale.getDefault())
    when {
        contractStart == null -> {
            c.add(Calendar.YEAR, -5)
            c.set(Calendar.MONTH, 11)
        }
        else -> {
            c.set(Calendar.YEAR, contractStart.get(Calendar.YEAR))
            c.set(Calendar.MONTH, contractStart.get(Calendar.MONTH))
        }
    }
    now.set(Calendar.DAY_OF_MONTH, 1)
    now.set(Calendar.HOUR, 0)
    now.set(Calendar.MINUTE, 0)
    c.set(Calendar.DAY_OF_MONTH, 1)
    c.set(Calendar.HOUR, 0)
    c.set(Calendar.MINUTE, 0)
    while (c < now) {
        c.add(Calendar.MONTH, +1)
        months.add(c.timeInMillis)
    }

    return months
}

fun epochMsToMonth(epochMs: Long): Month {
    val c = Calendar.getInstance()
    c.time = Date(epochMs)
    return Month(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1)
}

/**
 * True for this calendar year and for month 12 of last year; in 2024, December 2023 counts but
 * November 2023 does not.
 */
fun Long.isThisTaxYear(): Boolean {
    val currentYear = DateUtils.getYear(Date())
    val dateYear = DateUtils.getYear(Date(this))
    return if (currentYear == dateYear) {
        true
    } else {
        val dateMonth = DateUtils.getMonth(Date(this)) + 1 // Months start with 0
        dateYear == currentYear - 1 && dateMonth == 12
    }
}

fun getDeltaString(context: Context, value: Int, origValue: Int, suffix: String) =
        with(value - origValue) {
            context.getString(R.string.benefits_delta_edited_title) + " " +
                    origValue + " " + suffix + " (" +
                    (if (this < 0) this.toString() else "+$this") + " " + suffix + ")"
        }

fun Context.editedOnString(date: Long) =
        getString(R.string.drivers_journal_reports_edited_body_text,
                DateFormat.getMediumDateFormat(this).format(Date(date)))
