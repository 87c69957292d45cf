package com.sydadex.alphaguide.cardelivery.view

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel
import com.sydadex.alphaguide.core.utils.StringWrapper

/**
 * One step of the delivery timeline. [cardDelimiter] is the connector drawn below the card.
 */
data class CarDeliveryStatusCard(
    val stepValue: String?,
    @StringRes val stepTextRes: Int,
    val statusTitle: StringWrapper,
    @StringRes val statusSubtitleRes: Int,
    @StringRes val statusDescriptionRes: Int?,
    val temporalStatus: TemporalStatus,
    val cardDelimiter: CarDeliveryAllStatusCardDelimiter? = null
) {
    companion object {
        enum class TemporalStatus {
            PAST,
            CURRENT,
            FUTURE
        }
    }
}

/**
 * The step number follows the status order; the current step also shows the estimated (or, once
 * picked up, the actual) delivery date.
 */
fun createCarDeliveryStatusCardViewData(
    model: UpcomingContractModel,
    status: CarDeliveryDetailedStatus,
    state: CarDeliveryStatusCard.Companion.TemporalStatus,
    delimiter: CarDeliveryAllStatusCardDelimiter?
): CarDeliveryStatusCard {
    val date = if (status == CarDeliveryDetailedStatus.PICKED_UP) model.actualDelivery else model.estimatedDelivery
    return CarDeliveryStatusCard(
        stepValue = (status.ordinal + 1).toString(),
        stepTextRes = R.string.car_delivery_status_step,
        statusTitle = StringWrapper(status.descriptionRes),
        statusSubtitleRes = status.titleRes,
        statusDescriptionRes = null,
        temporalStatus = state,
        cardDelimiter = delimiter
    ).let { card ->
        if (state == CarDeliveryStatusCard.Companion.TemporalStatus.CURRENT && date != null) {
            card.copy(statusTitle = StringWrapper(date.format()))
        } else {
            card
        }
    }
}
