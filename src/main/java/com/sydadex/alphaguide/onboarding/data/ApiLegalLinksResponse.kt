/*
 * Holds the privacy policy and terms-and-conditions link strings together.
 */
package com.sydadex.alphaguide.onboarding.data

data class ApiLegalLinksResponse(
    val privacyPolicy: String,
    val termsAndConditions:String)
