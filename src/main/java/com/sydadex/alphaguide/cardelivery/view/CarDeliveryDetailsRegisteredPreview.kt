/*
 * Renders the car delivery details content from view data built out of a fixed upcoming contract
 * in the registered state, with placeholder car, supplier and date strings.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel

@PreviewCombinedScreen
@Composable
private fun CarDeliveryDetailsRegisteredPreview() {
    // Unlike the all-status previews, this content takes view data directly instead of a view
    // state and has no back or retry callbacks to stub.
    ShowCarDeliveryDetailsContent(
        viewData = createCarDeliveryDetailsViewData(
            upcomingContract = UpcomingContractModel(
                contractNumber = "contractNr",
                status = UpcomingContractModel.Status.REGISTERED,
                car = UpcomingContractModel.Car("registrationNr", "description"),
                expectedDeliveryDate = UpcomingContractModel.Date(
                    year = "2021",
                    month = "12",
                    day = "31",
                ),
                borrowingPeriodStartDate = UpcomingContractModel.Date(
                    year = "2021",
                    month = "12",
                    day = "31",
                ),
                supplier = "supplier",
            ),
        ),
    )
}
