/*
 * Turns a UserBooking into the ordered rows of a booking summary, each row pairing a text with a
 * drawable icon. The rows are date, start time, services, address and mobility option.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.models

import android.content.Context
import androidx.annotation.DrawableRes
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.utils.getLocalDateStringFull
import com.sydadex.alphaguide.core.utils.toLocalDate

data class UserBookingScreenData(
    val text: String = "",
    @DrawableRes val icon: Int,
) {
    companion object {
        /**
         * Requires serviceType to name a ServiceType constant when no service options are listed,
         * because valueOf throws otherwise. It also requires at least one mobility option, because
         * first() throws on an empty list.
         */
        fun getUserBookingScreenData(context: Context, userBooking: UserBooking): List<UserBookingScreenData> {
            // joinToString uses ", " by default, so options described as "A" and "B" give "A, B".
            var textServiceTypes = userBooking.serviceCenter.options.serviceOptions.joinToString { it.description }
            // Fall back to the booking's service type label when no service options are listed
            if (textServiceTypes.isEmpty())
                textServiceTypes = context.getString(getServiceType(ServiceType.valueOf(userBooking.serviceType)))

            return listOf(
                UserBookingScreenData(text = userBooking.date.toLocalDate().getLocalDateStringFull(), icon = R.drawable.ic_calendar),
                UserBookingScreenData(text = userBooking.startTime, icon = R.drawable.ic_clock),
                UserBookingScreenData(text = textServiceTypes, icon = R.drawable.ic_repair),
                UserBookingScreenData(
                    text = "${userBooking.serviceCenter.address}, ${userBooking.serviceCenter.zipCode} ${userBooking.serviceCenter.city}",
                    icon = R.drawable.ic_map
                ),
                UserBookingScreenData(
                    text = userBooking.serviceCenter.options.mobilityOptions.first().id,
                    icon = R.drawable.ico_car
                )
            )
        }
    }
}
