/*
 * Carries the user's contact and vehicle text for a damage report form.
 */
package com.sydadex.alphaguide.damagereportassisted

data class DamageReportUserDetailsViewData(
    val name: String,
    val licensePlate: String,
    val email: String,
    val phoneNumber: String,
)
