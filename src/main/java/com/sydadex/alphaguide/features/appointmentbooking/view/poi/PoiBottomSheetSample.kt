/*
 * Renders PoiBottomSheetScreen with a placeholder ServiceCentre, two no-op callbacks, a default
 * ViewStateAdditionalServices and ServiceType.GENERAL_SERVICES, so the bottom sheet composes
 * without fetched data.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.poi

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABOptionsResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateAdditionalServices
import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType

object PoiBottomSheetSample : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order has to match the PoiBottomSheetScreen
        // parameter list; the centre uses zero coordinates and distance, empty strings, false for
        // every flag and an ABOptionsResponse built from two empty lists.
        PoiBottomSheetScreen(
            ServiceCentre(
                nameAddress = "241421",
                marketNumber = "4241241",
                townName = "242141241",
                countryName = "421412412",
                latitude = 0.0,
                longitude = 0.0,
                centerId = "241441241",
                openingTime = "",
                phoneNumber = "",
                identity = "",
                distanceMatrixFromUser = 0,
                selected = false,
                abTyreChange = "",
                abCustomer = "",
                abRegister = false,
                abPickup = false,
                abWaitOnSite = false,
                abOptions = ABOptionsResponse(emptyList(), emptyList()),
            ),
            {},
            {},
            ViewStateAdditionalServices(),
            ServiceType.GENERAL_SERVICES
        )
    }
}
