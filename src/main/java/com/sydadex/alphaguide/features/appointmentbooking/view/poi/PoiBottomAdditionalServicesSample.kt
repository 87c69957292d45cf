/*
 * Renders ABPoiAdditionalServicesScreen with one ServiceCentre built inline and with no-op
 * continue and back handlers, so the screen can be composed without fetched data. The object
 * implements the @Composable () -> Unit function type, so it can be passed or invoked wherever
 * such a lambda is expected.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.poi

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABOptionsResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceOption

object PoiBottomAdditionalServicesSample : @Composable () -> Unit {

    /**
     * A new ServiceCentre is built on every recomposition, because the sample data is created
     * inline rather than remembered.
     */
    @Composable
    override fun invoke() {
        // The three service options all share one gateId and two share a name, while the third has
        // a very long name, so the screen gets duplicate entries and a long label to lay out; two
        // bookableServices entries are also set.
        ABPoiAdditionalServicesScreen(
            serviceCentre = ServiceCentre(
                nameAddress = "Euromaster 43 13053 Malmö Sweden",
                marketNumber = "253",
                townName = "Malmo",
                countryName = "Sverige",
                latitude = 55.56,
                longitude = 13.0247,
                centerId = "EUROMASTER Malmö",
                openingTime = "08-15",
                phoneNumber = "000-000000",
                identity = "21437",
                distanceMatrixFromUser = 100,
                selected = false,
                abOptions = ABOptionsResponse(
                    services = listOf(
                        ServiceOption(
                            name = "hej",
                            gateId = "hej"
                        ),
                        ServiceOption(
                            name = "hej",
                            gateId = "hej"
                        ),
                        ServiceOption(
                            name = "something super long like Praesent sagittis lectus volutpat neque ullamcorper, eget ultricies libero iaculis. Etiam quis justo id est vulputate sagittis id in dolor. Fusce placerat tellus sed enim mattis tincidunt. Pellentesque ",
                            gateId = "hej"
                        ),
                    )
                ),
                bookableServices = listOf(
                    "TYRE_CHANGE",
                    "GENERAL_SERVICES",
                ),
            ),
            onContinueClick = {},
            onBackClick = {},
        )
    }
}
