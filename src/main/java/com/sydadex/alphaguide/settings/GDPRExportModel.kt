/*
 * Plain data holder gathering one user's cars, email, alphabet data, ride registrations, a
 * rides_bak list and an ongoing ride; every field may be null.
 */
package com.sydadex.alphaguide.settings

import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel
import com.sydadex.alphaguide.aladinservice.model.RideRegistrationModel
import com.sydadex.alphaguide.car.Car

data class GDPRExportModel(
    val cars: List<Car>?,
    val userEmail: String?,
    val myAlphabetData: MyAlphabetModel?,
    val rides: List<RideRegistrationModel>?,
    val rides_bak: List<RideRegistrationModel>?,
    val ongoing_ride: RideRegistrationModel?
)
