/*
 * Holds the maintenance limits and previous-service values shown on the list view, copied from a
 * MaintenanceInfoResponse.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.list

import com.sydadex.alphaguide.appointmentbookingnl.maintenance.data.MaintenanceInfoResponse

internal data class MaintenanceInfoListViewData(
    val maxMonths: Int,
    val maxMileage: Int,
    val previousDate: Long?,
    val previousMileage: Int?,
    val showServiceIsDueInfo: Boolean,
) {

    companion object {

        /**
         * Copies fields one-to-one and renames isServiceDateDue to showServiceIsDueInfo; a null
         * previousDate or previousMileage passes through as null.
         */
        fun create(
            info: MaintenanceInfoResponse,
        ) = MaintenanceInfoListViewData(
            maxMonths = info.maxMonths,
            maxMileage = info.maxMileage,
            previousDate = info.previousDate,
            previousMileage = info.previousMileage,
            showServiceIsDueInfo = info.isServiceDateDue,
        )

        /**
         * Sets all numbers to 0, the nullable previous fields included, and the due flag to false.
         */
        fun empty() = MaintenanceInfoListViewData(
            maxMonths = 0,
            maxMileage = 0,
            previousDate = 0,
            previousMileage = 0,
            showServiceIsDueInfo = false,
        )
    }
}
