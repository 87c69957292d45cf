/*
 * Pairs a string-resource title and a test tag with one damage-type action.
 */
package com.sydadex.alphaguide.damagereportassisted

import androidx.annotation.StringRes

data class DamageReportTypeViewData(
    @StringRes val actionTitle: Int,
    val action: DamageReportTypeAction,
    val testTag: String,
)
