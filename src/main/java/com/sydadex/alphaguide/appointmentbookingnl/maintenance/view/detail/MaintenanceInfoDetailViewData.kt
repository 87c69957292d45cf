/*
 * Holds provider details for the maintenance detail view, copied from a MaintenanceInfoResponse
 * plus a license plate supplied by the caller.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.view.detail

import com.sydadex.alphaguide.appointmentbookingnl.maintenance.data.MaintenanceInfoResponse
import com.sydadex.alphaguide.appointmentbookingnl.maintenance.data.MaintenanceInfoResponse.ProviderType

data class MaintenanceInfoDetailViewData(
    val providerName: String,
    val providerType: ProviderType,
    val providerUrl: String,
    val licensePlate: String?,
) {

    companion object {

        /**
         * Copies the provider fields one-to-one, and a null licensePlate stays null.
         */
        fun create(
            info: MaintenanceInfoResponse,
            licensePlate: String?,
        ) = MaintenanceInfoDetailViewData(
            providerName = info.providerName,
            providerType = info.providerType,
            providerUrl = info.providerUrl,
            licensePlate = licensePlate,
        )

        /**
         * Needs no response: it uses empty strings, ProviderType.PLATFORM, and an empty, not null,
         * licensePlate.
         */
        fun empty() = MaintenanceInfoDetailViewData(
            providerName = "",
            providerType = ProviderType.PLATFORM,
            providerUrl = "",
            licensePlate = "",
        )
    }
}
