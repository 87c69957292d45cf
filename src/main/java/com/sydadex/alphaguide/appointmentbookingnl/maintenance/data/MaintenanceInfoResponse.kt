/*
 * Maps the maintenance-info JSON body: the service limits maxMonths and maxMileage, the previous
 * service date and mileage (null when absent), whether the service date is due, and the provider's
 * name, type and URL.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.data

import com.google.gson.annotations.SerializedName

/**
 * Body of GET maintenance-info. Every field has a default, so Gson keeps these defaults for absent
 * keys.
 */
data class MaintenanceInfoResponse(
    @SerializedName("maxMonths")
    val maxMonths: Int = 0,

    @SerializedName("maxMileage")
    val maxMileage: Int = 0,

    @SerializedName("previousDate")
    val previousDate: Long? = null,

    @SerializedName("previousMileage")
    val previousMileage: Int? = null,

    @SerializedName("isServiceDateDue")
    val isServiceDateDue: Boolean = false,

    @SerializedName("providerName")
    val providerName: String = "",

    @SerializedName("providerType")
    val providerType: ProviderType = ProviderType.PLATFORM,

    @SerializedName("providerUrl")
    val providerUrl: String = "",
) {
    /**
     * Gson matches these constants by name against the providerType string, so renaming one
     * changes which JSON value it accepts.
     */
    enum class ProviderType {
        PLATFORM,
        BOTH,
    }
}
