/*
 * Builds a booking's option menu from items that each pair a drawable icon and a string resource
 * with a click callback; menuList wires caller-supplied callbacks into six such items in a fixed
 * order.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.mybooking

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

/**
 * Both icon and name hold resource IDs rather than resolved values, and onClick defaults to a
 * no-op, so an item built without it does nothing when tapped.
 */
data class ABMenuItem(
    @DrawableRes val icon: Int,
    @StringRes val name: Int,
    val onClick: () -> Unit = {}
)

/**
 * Each parameter becomes the onClick of exactly one item, in the order: modify, add to calendar,
 * share, call, directions, remove.
 */
fun menuList(
    modifyBookingAction: () -> Unit,
    addToCalendarAction: () -> Unit,
    shareBookingAction: () -> Unit,
    callWorkshopAction: () -> Unit,
    directionAction: () -> Unit,
    removeFromListAction: () -> Unit
): ArrayList<ABMenuItem> {
    // A new mutable list is built on every call, so callers may drop or reorder entries without
    // affecting other calls.
    return arrayListOf(
        ABMenuItem(
            icon = R.drawable.ic_edit,
            name = R.string.appointment_booking_mybookings_options_menu_modifybooking,
            onClick = modifyBookingAction
        ),
        ABMenuItem(
            icon = R.drawable.ic_calendar,
            name = R.string.appointment_booking_mybookings_options_menu_addtocalendar,
            onClick = addToCalendarAction
        ),
        ABMenuItem(
            icon = R.drawable.ic_share,
            name = R.string.appointment_booking_mybookings_options_menu_share,
            onClick = shareBookingAction
        ),
        ABMenuItem(
            icon = R.drawable.ic_ico_call,
            name = R.string.appointment_booking_mybookings_options_callprovider,
            onClick = callWorkshopAction
        ),
        ABMenuItem(
            icon = R.drawable.ic_ico_direction,
            name = R.string.generic_directions,
            onClick = directionAction
        ),
        ABMenuItem(
            icon = R.drawable.ic_delete,
            name = R.string.appointment_booking_mybookings_options_remove,
            onClick = removeFromListAction
        )
    )
}
