/*
 * Builds the all-status screen data from an upcoming contract: a fixed profile header plus one
 * status card per detailed delivery status, in enum declaration order.
 */
package com.sydadex.alphaguide.cardelivery.view

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel

fun createCarDeliveryAllStatusViewData(upcomingContractModel: UpcomingContractModel): CarDeliveryAllStatusViewData {
    val lastIndex = CarDeliveryDetailedStatus.entries.lastIndex

    val profileItem =
        CarDeliveryAllStatusProfileItem(
            title = R.string.car_delivery_statushistory_header_subtitle,
            subTitle = R.string.car_delivery_hero_subtitle
        )

    val statusCardList = CarDeliveryDetailedStatus.entries
        .mapIndexed { index: Int, status: CarDeliveryDetailedStatus ->
            val deliveredStatus = getDetailedStatus(upcomingContractModel)
            createCarDeliveryStatusCardViewData(
                model = upcomingContractModel,
                status = status,
                state = when {
                    deliveredStatus < status -> CarDeliveryStatusCard.Companion.TemporalStatus.FUTURE
                    deliveredStatus == status -> CarDeliveryStatusCard.Companion.TemporalStatus.CURRENT
                    else -> CarDeliveryStatusCard.Companion.TemporalStatus.PAST
                },
                delimiter = if (index != lastIndex) {
                    CarDeliveryAllStatusCardDelimiter(
                        showTopHalfDot = true,
                        totalHorizontalDots = 2,
                        showBottomHalfDot = true
                    )
                } else {
                    null
                }
            )
        }

    return CarDeliveryAllStatusViewData(
        profileItem,
        statusCardList
    )
}
