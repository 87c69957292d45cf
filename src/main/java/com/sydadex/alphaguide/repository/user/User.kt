/*
 * Holds a user's profile fields and service flags, all with defaults, so User() is an empty
 * profile.
 */
package com.sydadex.alphaguide.repository.user

data class User(
    val email: String = "",
    val surName: String = "",
    val firstName: String = "",
    val skippedContractConnection: Boolean = false,
    val emailVerified: Boolean = false,
    val driverId: String? = null,
    val hasShellSmartPay: Boolean = false,
    val hasShellRecharge: Boolean = false,
    val carInspectionDeadline: Long? = null,
    val carInspectionBookingUrl: String? = null,
) {
    /**
     * The joined name is trimmed, so an empty first name and surname "Doe" give "Doe", and two
     * empty names give "N/A".
     */
    val names: String
        get() = "$firstName $surName".trim().ifEmpty { "N/A" }
}
