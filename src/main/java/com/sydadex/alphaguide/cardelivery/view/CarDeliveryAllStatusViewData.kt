/*
 * Groups the header item and the ordered status cards for the screen.
 */
package com.sydadex.alphaguide.cardelivery.view

data class CarDeliveryAllStatusViewData(
    val profileItem: CarDeliveryAllStatusProfileItem,
    val statusCardList: List<CarDeliveryStatusCard>
)
