/*
 * Parcelable view model for a station card, produced by three factories: one fills it from a
 * FuelStationEntity, one builds an error card, and one builds a loading card. Only title and
 * iconRight lack defaults, so the error and loading cards leave every station field null, with no
 * SmartPay, zero coordinates and zero distance.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.smartpay.domain.FuelStationEntity
import kotlinx.parcelize.Parcelize

/**
 * Internal representation of a [SmartPayStationItemData]
 *
 * @property stationId: [String] Id of station
 * @property stationAddress: [String] Public text for station address
 * @property stationName: Title of current station
 * @property title: [Int] Public text for station headline
 * @property subTitle: [String] Public expanded text for station info
 * @property message: [Int] Public expanded text for station info (string resource)
 * @property iconRight: [Int] Id of drawable icon (success/failure)
 * @property actionText: [Int] Id of localized title action text
 * @property fuelIcons: [String] Codes of the station's fuel types
 */
@StabilityInferred(parameters = 0)
@Parcelize
data class SmartPayStationItemData(
    val stationId : String? = null,
    val stationAddress: String? = null,
    val stationName: String? = null,
    val title: Int,
    val subTitle: String? = null,
    val message: Int? = null,
    val iconRight: Int,
    val fuelIcons : List<String>? = null,
    @StringRes val actionText: Int? = null,
    val hasSmartPayEnabled : Boolean = false,
    val latitude : Double = 0.0,
    val longitude : Double = 0.0,
    val distance : Int = 0
) : Parcelable {
    companion object {

        /**
         * Copies one entity into a selectable card, turning each fuel type id into a code through
         * getFuelTypeById and joining the address parts into two text lines.
         */
        fun createSelectedStationItemData(
            fuelStationEntity : FuelStationEntity) : SmartPayStationItemData {

            // The list keeps the order and any duplicates of fuelTypes, and ids with no mapping
            // still add an "UNKNOWN" entry.
            val fuelStationsIcon: MutableList<String> = mutableListOf()
            for (id in fuelStationEntity.fuelTypes) {
                val type = getFuelTypeById(id)
                fuelStationsIcon.add(type)
            }

            // Example address: street "Main 1", zip "1000", city "X" and region "Y" give "Main 1,
            // 1000\nX, Y", while subTitle puts the name on its own first line and ends with the
            // country instead of the region; message stays null.
            return SmartPayStationItemData(
                stationId = fuelStationEntity.id,
                stationName = fuelStationEntity.name,
                stationAddress = fuelStationEntity.street + ", " + fuelStationEntity.zipCode + "\n" +
                        fuelStationEntity.city + ", " + fuelStationEntity.region,
                title = R.string.smartpay_main_selectedstation_title,
                subTitle = fuelStationEntity.name + "\n" + fuelStationEntity.street + ", " +
                        fuelStationEntity.zipCode + "\n" + fuelStationEntity.city + ", " + fuelStationEntity.countryName,
                iconRight = R.drawable.ic_icon_shell,
                fuelIcons = fuelStationsIcon,
                actionText = R.string.smartpay_main_selectedstation_selectanotherstation,
                hasSmartPayEnabled = fuelStationEntity.smartPay,
                latitude = fuelStationEntity.latitude,
                longitude = fuelStationEntity.longitude,
                distance = fuelStationEntity.distance
            )
        }

        /**
         * Matching is on the exact string, so an id such as "08" or "9" falls through to
         * "UNKNOWN".
         */
        fun getFuelTypeById(id : String) : String {
            return when (id) {
                "8" -> "CNG"
                "10" -> "PG"
                "11" -> "D"
                "12" -> "FMG"
                "13" -> "FRD"
                "14" -> "MG"
                "15" -> "LOG"
                "16" -> "RD"
                "17" -> "ALPG"
                "18" -> "ARVP"
                "20" -> "HYD"
                "21" -> "KERO"
                "22" -> "SPG"
                "23" -> "US"
                "24" -> "TD"
                "25" -> "S98"
                "26" -> "GTL"
                "27" -> "FSAVE98"
                "28" -> "LNG"
                "29" -> "DFIT"
                "30" -> "SRECH"
                else -> "UNKNOWN"
            }
        }

        /**
         * An error card carries only its title, message, icon and action text, and the icon
         * defaults to 0 when none is given.
         */
        fun createStationErrorItem(
            title: Int,
            errorMessage: Int, @DrawableRes
            icon: Int = 0,
            actionText: Int? = null
        ): SmartPayStationItemData {
            return SmartPayStationItemData(
                title = title,
                message = errorMessage,
                iconRight = icon,
                actionText = actionText
            )
        }

        /**
         * The placeholder card uses fixed title, loading message and icon resources, and leaves
         * the station fields and action text unset.
         */
        fun createSelectedStationItemDataLoading() : SmartPayStationItemData {
            return SmartPayStationItemData(
                title = R.string.smartpay_main_currentstation_title,
                message = R.string.smartpay_main_selectedstation_status_loading,
                iconRight = R.drawable.ic_location_shell
            )
        }
    }
}
