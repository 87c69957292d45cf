/*
 * Maps an upcoming contract into view data for the car delivery details screen. The result has a
 * hero profile item and a bottom sheet item, which holds the contract number, the license plate,
 * the current status header and a status card. A missing plate or date becomes an empty string, so
 * these fields are never null.
 */
package com.sydadex.alphaguide.cardelivery.view

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryStatusCard.Companion.TemporalStatus

/**
 * The delivery status picks the date row. DELIVERED shows the picked-up title with actualDelivery
 * formatted, and any other status shows the estimated-date title with estimatedDelivery formatted.
 * A null date gives an empty string, so a contract that is not delivered and has no estimate shows
 * the estimated-date title with a blank date. The status card is built with TemporalStatus.CURRENT
 * from getDetailedStatus, with null as its last argument.
 */
fun createCarDeliveryDetailsViewData(upcomingContractModel: UpcomingContractModel) =
    CarDeliveryDetailsViewData(
        profileItem = CarDeliveryDetailsProfileItem(
            titleStringRes = R.string.car_delivery_hero_title,
            subTitleStringRes = R.string.car_delivery_hero_subtitle,
            description = upcomingContractModel.car.description,
            dateTitle = if (upcomingContractModel.status == UpcomingContractModel.Status.DELIVERED) R.string.car_delivery_hero_delivery_pickedupdate_title else R.string.car_delivery_hero_delivery_estimateddate_title,
            dateDescription = if (upcomingContractModel.status == UpcomingContractModel.Status.DELIVERED) upcomingContractModel.actualDelivery?.format()
                ?: "" else upcomingContractModel.estimatedDelivery?.format() ?: "",
        ),
        sheetItem = CarDeliveryDetailsSheetItem(
            contractItem = CarDeliveryDetailsContractItem(
                R.string.car_delivery_list_header_upcomingcontract_title,
                upcomingContractModel.contractNr,
            ),
            licensePlateItem = CarDeliveryDetailsLicensePlateItem(
                R.string.car_delivery_list_header_licenseplate_title,
                upcomingContractModel.car.registrationNr ?: "",
            ),
            currentStatusItem = CarDeliveryDetailsCurrentStatusItem(
                R.string.car_delivery_list_currentstatus_title,
                R.string.car_delivery_list_currentstatus_viewall_button,
            ),
            statusCard = createCarDeliveryStatusCardViewData(
                upcomingContractModel,
                getDetailedStatus(upcomingContractModel),
                TemporalStatus.CURRENT,
                null,
            ),
        ),
    )
