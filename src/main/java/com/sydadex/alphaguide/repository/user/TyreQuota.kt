/*
 * Holds one contract's tyre entitlements: included and used counts per season, tyre sizes, rim
 * data, storage locations and subservices. getRimName turns the rim fields into a string resource
 * id.
 */
package com.sydadex.alphaguide.repository.user

import com.sydadex.alphaguide.R
import java.util.Locale

data class TyreQuota(
    val includedsummertyres: Int = 0,
    val includedwintertyres: Int = 0,
    val includedunspecifiedtyres: Int = 0,
    val usedsummertyres: Int = 0,
    val usedwintertyres: Int = 0,
    val usedunspecifiedtyres: Int = 0,
    val summertyresize: String? = null,
    val wintertyresize: String? = null,
    val rimtype: String? = null,
    val rimsize: Int = 0,
    val includedrims: Int = 0,
    val wkrincluded: Boolean = false,
    val wkrrimtype: String? = null,
    val tirestoragelocation: List<StorageLocation> = emptyList(),
    val includedtyresubservices: List<TyreSubservice> = emptyList(),
    val contractnumber: String? = null
) {
    companion object {
        /**
         * Returns 0 when nothing matches, e.g. wkrincluded false with rimtype null or unknown.
         * Uppercasing with Locale.ROOT lets "stahl" match as well.
         */
        fun getRimName(quota: TyreQuota): Int = if (quota.wkrincluded) {
            // When wkrincluded is true, rimtype is ignored. Any wkrrimtype other than STAHL, null
            // included, selects the aluminium "if available" label.
            if (quota.wkrrimtype?.uppercase(Locale.ROOT) == "STAHL") R.string.tyre_management_rim_type_steel_if_available
            else R.string.tyre_management_rim_type_alu_if_available
        } else when (quota.rimtype?.uppercase(Locale.ROOT)) {
            "ALUO", "ALUZ" -> R.string.tyre_management_rim_type_alu
            "STAHL" -> R.string.tyre_management_rim_type_steel
            else -> 0
        }
    }
}
