/*
 * Holds privacy policy and terms documents, each list nullable, each paired with an integer hash.
 */
package com.sydadex.alphaguide.aladinservice.model

data class LegalBundleModel(
    val privacyPolicyHash: Int,
    val privacyPolicy: List<LegalDocumentModel>?,
    val termsAndConditionsHash: Int,
    val termsAndConditions: List<LegalDocumentModel>?
)
