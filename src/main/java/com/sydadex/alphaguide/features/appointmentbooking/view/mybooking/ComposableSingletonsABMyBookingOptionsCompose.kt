/*
 * Holds one reusable composable lambda for a lazy list item that shows the booking options header,
 * set 32 dp below the item above it and labelled from a string resource.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.mybooking

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData

@Suppress("ObjectLiteralToLambda", "ClassName")
object ComposableSingletonsABMyBookingOptionsCompose {
    /**
     * As a val in an object, the lambda is created once and can be handed straight to a lazy list
     * item as its content.
     */
    internal val bookingOptionsHeaderItem: @Composable LazyItemScope.() -> Unit = {
        PretextHeaderComp(
            Modifier.padding(top = 32.dp),
            data = PreTextHeaderData(stringResource(R.string.appointment_booking_mybookings_booking_options_link))
        )
    }
}
