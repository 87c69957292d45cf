/*
 * Response with provider name and URL, both defaulting to empty strings.
 */
package com.sydadex.alphaguide.damagereportweb.domain

data class DamageReportWebApiResponse(
    val providerName : String = "",
    val providerUrl : String = ""
)
