/*
 * Groups the four items that make up the car delivery details sheet into one immutable value.
 */
package com.sydadex.alphaguide.cardelivery.view

data class CarDeliveryDetailsSheetItem(
    val contractItem: CarDeliveryDetailsContractItem,
    val licensePlateItem: CarDeliveryDetailsLicensePlateItem,
    val currentStatusItem: CarDeliveryDetailsCurrentStatusItem,
    val statusCard: CarDeliveryStatusCard
)
