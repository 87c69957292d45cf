/*
 * Holds a driver's profile with its contracts, each of which lists cars and services, and derives
 * a primary contract and a display name.
 */
package com.sydadex.alphaguide.aladinservice.model

import android.text.TextUtils

data class MyAlphabetModel(
    val surName: String,
    val firstName: String,
    val email: String,
    val contracts: List<Contract>?,
    val hasShellSmartPay: Boolean = false,
    val hasShellRecharge: Boolean = false,
    val carInspectionDeadline: Long?,
    val carInspectionBookingUrl: String?,
    val driverId: String?
) {

    /**
     * Null when contracts is null or empty; otherwise the first entry, and later contracts are
     * ignored.
     */
    val contract: Contract?
        get() = contracts?.firstOrNull()

    /**
     * Trimming drops the joining space when a name is blank, e.g. "Ana" and "" give "Ana".
     */
    val fullName: String
        get() = "$firstName $surName".trim()

    data class Contract(
        val contractNumber: String,
        val startDate: String?,
        val actualStartDate: String?,
        val endDate: String?,
        val actualEndDate: String?,
        val lengthInMonths: String,
        val mileage: String,
        val businessPartnerNrSfdc: String? = "",
        val mileagePerYear: String,
        val mileageUnit: String,
        val organisationName: String?,
        val qualifiedForInsuranceCard: Boolean,
        val cars: List<Car>? = emptyList(),
        val services: List<Service>?
    )

    data class Car(val model: String = "", val registrationNumber: String = "",val vinNumber: String="",val brand: String="") {

        // True only when all four fields are non-empty, so a Car built with its defaults is
        // invalid.
        fun isValid() = !TextUtils.isEmpty(brand) && !TextUtils.isEmpty(model) && !TextUtils.isEmpty(
            registrationNumber)&& !TextUtils.isEmpty(vinNumber)

    }

    data class Service(
        val name: String,
        val description: String,
        val serviceCode: String
    )
}
