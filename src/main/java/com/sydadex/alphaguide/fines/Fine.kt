/*
 * Holds one fine's display data: type is a string resource id, and dates and cost stay strings.
 * Paid, payable and history default to false and empty, so callers may omit them.
 */
package com.sydadex.alphaguide.fines

import androidx.annotation.StringRes

data class Fine(
    @StringRes val type: Int,
    val id: String,
    val referenceNr: String,
    val offenseDate: String,
    val dueDate: String,
    val cost: String,
    val description: String,
    val hasReminder: Boolean,
    val isNew: Boolean,
    val passedDueDate: Boolean,
    val isPaid: Boolean = false,
    val isPayable: Boolean = false,
    val historyIds: List<String> = emptyList()
)
