/*
 * Supplies the raw damage report text that the repository parses as JSON.
 */
package com.sydadex.alphaguide.damagereportassisted.data

interface DamageReportProviderContract {

    fun getDamageReports(): String
}
