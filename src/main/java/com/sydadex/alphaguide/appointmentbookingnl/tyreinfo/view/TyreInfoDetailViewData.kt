/*
 * Holds the state of the tyre info screens and builds it from the tyre info API response. create
 * splits the response into success data, provider flags (URL present, location present, neither,
 * tyre change not allowed) and provider details for the provider screen. The two string helpers
 * turn tyre type codes into localised labels.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.view

import android.content.Context
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.data.TyreInfoApiResponse

/**
 * State of the tyre info screens. hasDownloaded is true while the fetch runs; it is also passed to
 * the provider screen as JSON, so every field must stay serialisable by Gson.
 */
data class TyreInfoDetailViewData(
    val error: TyreInfoError? = null,
    val successData: TyreInfoSuccess? = null,
    val hasDownloaded: Boolean = false,
    val bottomSheetIsOpen: Boolean = false,
    val tyreInfoProviderState: TyreInfoProviderState = TyreInfoProviderState(),
    val tyreInfoProviderViewData: TyreInfoProviderViewData = TyreInfoProviderViewData(),
) {
    /**
     * Alias of hasDownloaded, so the two can never differ.
     */
    val loading: Boolean
        get() = hasDownloaded

    companion object {
        fun empty() = TyreInfoDetailViewData()

        /**
         * hasNoLocationOrUrl is true only when providerUrl is empty and mapLocationData returns
         * null; for example an empty URL with a location gives hasUrl false, hasLocation true and
         * hasNoLocationOrUrl false. A null licensePlate becomes an empty licenseNumber.
         */
        fun create(response: TyreInfoApiResponse, licensePlate: String?): TyreInfoDetailViewData {
            val location = TyreInfoLocation.mapLocationData(response.tyreLocation)
            val hasUrl = response.providerUrl.isNotEmpty()
            return TyreInfoDetailViewData(
                successData = TyreInfoSuccess(
                    tyreType = response.tyreStatus,
                    includedTyreType = response.tyreContract
                ),
                tyreInfoProviderState = TyreInfoProviderState(
                    hasUrl = hasUrl,
                    hasLocation = location != null,
                    hasNoLocationOrUrl = !hasUrl && location == null,
                    tyreChangeIsNotAllowed = !response.tyreChangeAllowed
                ),
                tyreInfoProviderViewData = TyreInfoProviderViewData(
                    providerName = response.providerName,
                    providerUrl = response.providerUrl,
                    location = location,
                    licenseNumber = licensePlate.orEmpty()
                )
            )
        }

        /**
         * Known codes map to string resources and any other code is returned unchanged; for
         * example getTyreTypeInContractString turns "SUMMER,WINTER" into the summer and winter
         * labels joined by ", ".
         */
        fun getTyreTypeString(context: Context, tyreType: String): String = when (tyreType) {
            "SUMMER" -> context.getString(R.string.abnl_tyre_type_summer)
            "WINTER" -> context.getString(R.string.abnl_tyre_type_winter)
            "ALL_SEASON" -> context.getString(R.string.abnl_tyre_type_all_season)
            else -> tyreType
        }

        /**
         * The contract may include several types, separated by commas.
         */
        fun getTyreTypeInContractString(context: Context, tyreType: String): String =
            tyreType.split(",").joinToString(", ") { getTyreTypeString(context, it.trim()) }
    }
}
