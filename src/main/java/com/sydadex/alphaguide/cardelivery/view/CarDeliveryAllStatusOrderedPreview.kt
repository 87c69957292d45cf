/*
 * Builds all-status view data from a fixed upcoming contract in the ordered state. It then renders
 * the all-status content with a view state that carries that data and with empty back and retry
 * callbacks.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.compose.runtime.Composable
import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel

@PreviewCombinedScreen
@Composable
private fun CarDeliveryAllStatusOrderedPreview() {
    // Every field is a fixed placeholder, and both dates go in as separate year, month and day
    // strings.
    val viewData = createCarDeliveryAllStatusViewData(
        upcomingContractModel = UpcomingContractModel(
            contractNr = "contractNr",
            status = UpcomingContractModel.Status.ORDERED,
            car = UpcomingContractModel.Car("registrationNr", "description"),
            estimatedDelivery = UpcomingContractModel.Date(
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
    )

    // Only allStatusViewData is set, so the other view state fields keep their defaults and no
    // error is shown.
    ShowCarDeliveryAllStatusContent(
        viewState = CarDeliveryViewModel.ViewState(allStatusViewData = viewData),
        navigateUp = {},
        retryAction = {},
    )
}
