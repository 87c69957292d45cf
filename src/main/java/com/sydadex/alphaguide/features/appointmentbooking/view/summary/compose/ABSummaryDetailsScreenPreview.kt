/*
 * Shows ABSummaryDetailsScreenContent in an IDE preview with the full system UI. It passes a fixed
 * booking status, three callbacks that do nothing, and fixed summary view data, so the screen can
 * be laid out without any live booking state.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.sydadex.alphaguide.features.appointmentbooking.view.ABBookingStatusData
import com.sydadex.alphaguide.features.appointmentbooking.view.TermsData
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateBookingStatus
import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType
import com.sydadex.alphaguide.features.appointmentbooking.view.summary.ABSummaryDetailsViewData

@Composable
@Preview(showSystemUi = true)
fun ABSummaryDetailsScreenPreview() {
    // The positional false and trailing null fill the first and third parameters of
    // ViewStateBookingStatus, and the status has no request offer id.
    val bookingStatsData = ViewStateBookingStatus(
        false,
        ABBookingStatusData(
            requestOfferId = null,
            status = "interpretaris"
        ),
        null
    )
    // The summary has an empty car list and a terms entry with no subtitle.
    ABSummaryDetailsScreenContent(
        bookingStatsData,
        {},
        {},
        {},
        ABSummaryDetailsViewData(
            cars = emptyList(),
            termsData = TermsData(
                name = "Jane Sample",
                subtitle = null
            ),
            vin = "elaboraret",
            location = "vestibulum",
            serviceType = ServiceType.TYRE_CHANGE,
            picture = "noluisse"
        )
    )
}
