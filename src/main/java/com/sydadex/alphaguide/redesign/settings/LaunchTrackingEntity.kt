/*
 * Launch and review-prompt counters whose defaults give a new record: first launch set at
 * construction, zero counts.
 */
package com.sydadex.alphaguide.redesign.settings

import java.util.Date

data class LaunchTrackingEntity(
    val id: Int = 0,
    val firstLaunch: Date = Date(),
    val latestLaunch: Date? = null,
    val launchCount: Int = 0,
    val reviewAskCount: Int = 0,
    val hasReviewed: Boolean = false
)
