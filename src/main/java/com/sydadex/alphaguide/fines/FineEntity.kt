package com.sydadex.alphaguide.fines

import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * offenseDate and dueDate are epoch milliseconds, as read by Instant.ofEpochMilli.
 */
data class FineEntity(
        val offenseDate: Long,
        val dueDate: Long,
        val type: FineType,
        val id: String,
        val referenceNr: String,
        val cost: Double,
        val currency: String,
        val hasReminder: Boolean,
        val description: String = "",
        val isPaid: Boolean = false
) {
    // A fine counts as new within seven days of the offense, unless reminded or overdue
    val isNew: Boolean
        get() = !this.hasReminder && !this.passedDueDate && Instant.ofEpochMilli(this.offenseDate).plus(7, ChronoUnit.DAYS).isAfter(Instant.now())

    /**
     * The check is strictly before now, so a due date equal to the current instant has not passed.
     * It is recomputed on each read.
     */
    val passedDueDate: Boolean
        get() = Instant.ofEpochMilli(this.dueDate).isBefore(Instant.now())
}
