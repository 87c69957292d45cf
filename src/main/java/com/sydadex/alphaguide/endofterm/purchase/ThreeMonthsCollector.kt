/*
 * Turns each upstream value, expected to be a MyAlphabet or null, into true when its active
 * contract ends fewer than three months from today, and false otherwise.
 */
package com.sydadex.alphaguide.endofterm.purchase

import com.sydadex.alphaguide.core.utils.getNumberOfMonthsBetweenWithChronoUnit
import com.sydadex.alphaguide.core.utils.toLocalDate
import com.sydadex.alphaguide.repository.user.MyAlphabet

import java.time.LocalDate

import kotlinx.coroutines.flow.FlowCollector

internal class ThreeMonthsCollector(val collector: FlowCollector<Boolean>): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A non-null value of any other type throws ClassCastException here.
        val myAlphabet = value as MyAlphabet?
        var hasActiveContract = false
        val endDate = myAlphabet?.activeContract?.endDate
        if (endDate != null) {
            val numberOfMonthsUntilEndOfTerm = endDate.toLong()
                .toLocalDate()
                .let {
                    val date = LocalDate.now()
                    date.getNumberOfMonthsBetweenWithChronoUnit(it)
                }
            // The test is strictly less than three, so a count of exactly 3 emits false. A missing
            // contract or end date leaves the value false.
            hasActiveContract = numberOfMonthsUntilEndOfTerm < 3L
        }
        collector.emit(hasActiveContract)
    }

}
