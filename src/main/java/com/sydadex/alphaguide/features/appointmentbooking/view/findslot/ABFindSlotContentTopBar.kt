/*
 * Forwards its four arguments unchanged to ABFindSlotTopBar, so this screen's top bar is that
 * composable with the same back and month-navigation callbacks.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import androidx.compose.runtime.Composable

@Composable
internal fun ABFindSlotContentTopBar(
    onBackClicked: () -> Unit,
    monthString: String,
    onPreviousMonthClicked: () -> Unit,
    onNextMonthClicked: () -> Unit,
) {
    ABFindSlotTopBar(
        onBackClicked = onBackClicked,
        monthString = monthString,
        onPreviousMonthClicked = onPreviousMonthClicked,
        onNextMonthClicked = onNextMonthClicked
    )
}
