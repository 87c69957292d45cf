/*
 * Defines the car delivery steps of the timeline, each with title and description strings, and
 * maps the contract model's status to a step. The mapping is one to one, except that the model's
 * DELIVERED status is shown as PICKED_UP.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel

/**
 * Steps of a car delivery in timeline order (declaration order is compared by the status list).
 */
enum class CarDeliveryDetailedStatus(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
) {
    /**
     * The step card uses ordinal + 1 as its number, so IN_DELIVERY (ordinal 2) shows as step 3;
     * reordering entries renumbers them.
     */
    ORDERED(R.string.car_delivery_status_ordered_title, R.string.car_delivery_status_ordered_description),
    REGISTERED(R.string.car_delivery_status_registered_title, R.string.car_delivery_status_registered_description),
    IN_DELIVERY(R.string.car_delivery_status_in_delivery_title, R.string.car_delivery_status_in_delivery_description),
    AVAILABLE_FOR_CAR_COLLECTION(R.string.car_delivery_status_available_title, R.string.car_delivery_status_available_description),
    PICKED_UP(R.string.car_delivery_status_picked_up_title, R.string.car_delivery_status_picked_up_description)
}

/**
 * Plain function form of the extension below.
 */
fun getDetailedStatus(upcomingContractModel: UpcomingContractModel): CarDeliveryDetailedStatus =
    upcomingContractModel.getDetailedStatus()

@JvmName("detailedStatus")
fun UpcomingContractModel.getDetailedStatus(): CarDeliveryDetailedStatus =
    when (status) {
        UpcomingContractModel.Status.ORDERED -> CarDeliveryDetailedStatus.ORDERED
        UpcomingContractModel.Status.REGISTERED -> CarDeliveryDetailedStatus.REGISTERED
        UpcomingContractModel.Status.IN_DELIVERY -> CarDeliveryDetailedStatus.IN_DELIVERY
        UpcomingContractModel.Status.AVAILABLE_FOR_CAR_COLLECTION -> CarDeliveryDetailedStatus.AVAILABLE_FOR_CAR_COLLECTION
        UpcomingContractModel.Status.DELIVERED -> CarDeliveryDetailedStatus.PICKED_UP
    }
