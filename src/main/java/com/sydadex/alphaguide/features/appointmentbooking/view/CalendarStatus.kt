/*
 * The three outcomes of an add: added now, already present, or no calendar account.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

/**
 * Result of CalendarUtil.addEvent.
 */
enum class CalendarStatus {
    Added,
    AlreadyAdded,
    NoCalendarAccount
}
