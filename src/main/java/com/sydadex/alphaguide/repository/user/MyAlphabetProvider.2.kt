package com.sydadex.alphaguide.repository.user

import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel

/**
 * surName becomes lastName; a null contracts list stays null instead of becoming an empty list.
 */
fun MyAlphabetModel.mapToDomainModel(): MyAlphabet =
    MyAlphabet(
        user = User(
            email = email,
            lastName = surName,
            firstName = firstName,
            hasShellSmartPay = hasShellSmartPay,
            hasShellRecharge = hasShellRecharge,
            driverId = driverId,
            carInspectionDeadline = carInspectionDeadline,
            carInspectionBookingUrl = carInspectionBookingUrl
        ),
        contracts = contracts?.map {
            Contract(it)
        }
    )
