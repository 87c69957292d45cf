/*
 * Three flags saying which kinds of report are still pending.
 */
package com.sydadex.alphaguide.driversjournal

data class ReportsPending(
    val pendingMileage: Boolean,
    val pendingCongestionfalse: Boolean,
    val pendingInfrastructure: Boolean,
)
