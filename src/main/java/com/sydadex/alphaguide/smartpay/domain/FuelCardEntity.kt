/*
 * Holds one fuel card's number, expiry, lock state, holder, organisation, contract and country
 * details as a read-only value.
 */
package com.sydadex.alphaguide.smartpay.domain

/**
 * Any field can be omitted when constructing: text fields are nullable and default to empty, and
 * locked defaults to false.
 */
data class FuelCardEntity(
    val number: String? = "",
    val expiryMonth: String? = "",
    val expiryYear: String? = "",
    val locked: Boolean = false,
    val organisationName: String? = "",
    val firstName: String? = "",
    val lastName: String? = "",
    val contractNumber: String? = "",
    val addressCountryName: String? = "",
    val alphabetEntity: String? = "",
    val countryCode: String? = ""
)
