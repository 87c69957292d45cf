package com.sydadex.alphaguide.cardelivery.view

import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel

/**
 * Sample upcoming contract for the previews, built through the same view-data functions as the
 * screens.
 */
object CarDeliveryMockData {

    val upcomingContract = UpcomingContractModel(
        contractNr = "1234567",
        status = UpcomingContractModel.Status.REGISTERED,
        car = UpcomingContractModel.Car(
            registrationNr = "AB-CD 123",
            description = "Compact hatchback"
        ),
        estimatedDelivery = UpcomingContractModel.Date(year = "2025", month = "06", day = "15"),
        actualDelivery = null
    )

    fun createShowAllStatusMockData() = createCarDeliveryAllStatusViewData(upcomingContract)
}
