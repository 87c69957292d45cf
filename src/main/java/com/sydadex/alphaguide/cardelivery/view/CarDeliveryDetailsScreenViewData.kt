package com.sydadex.alphaguide.cardelivery.view

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryStatusCard.Companion.TemporalStatus

/**
 * A DELIVERED contract gets the picked-up title with the actual delivery date; any other status
 * gets the estimated title and estimated date. A missing date or registration number becomes an
 * empty string, never null. The status card shows the detailed status as CURRENT, with null passed
 * as the last argument.
 */
fun createCarDeliveryDetailsViewData(upcomingContractModel: UpcomingContractModel) =
    CarDeliveryDetailsViewData(
        profile = CarDeliveryDetailsProfileItem(
            titleStringRes = R.string.car_delivery_hero_title,
            subTitleStringRes = R.string.car_delivery_hero_subtitle,
            description = upcomingContractModel.car.description,
            dateTitle = if (upcomingContractModel.status == UpcomingContractModel.Status.DELIVERED) R.string.car_delivery_hero_delivery_pickedupdate_title else R.string.car_delivery_hero_delivery_estimateddate_title,
            dateDescription = if (upcomingContractModel.status == UpcomingContractModel.Status.DELIVERED) upcomingContractModel.actualDelivery?.format()
                ?: "" else upcomingContractModel.estimatedDelivery?.format() ?: "",
        ),
        sheet = CarDeliveryDetailsSheetItem(
            contract = CarDeliveryDetailsContractItem(
                R.string.car_delivery_list_header_upcomingcontract_title,
                upcomingContractModel.contractNr,
            ),
            licensePlate = CarDeliveryDetailsLicensePlateItem(
                R.string.car_delivery_list_header_licenseplate_title,
                upcomingContractModel.car.registrationNr ?: "",
            ),
            currentStatus = CarDeliveryDetailsCurrentStatusItem(
                R.string.car_delivery_list_currentstatus_title,
                R.string.car_delivery_list_currentstatus_viewall_button,
            ),
            status = createCarDeliveryStatusCardViewData(
                upcomingContractModel,
                getDetailedStatus(upcomingContractModel),
                TemporalStatus.CURRENT,
                null,
            ),
        ),
    )
