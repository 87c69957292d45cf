/*
 * Holds a provider's name, URL and phone, each defaulting to empty when not passed.
 */
package com.sydadex.alphaguide.aladinservice.model

data class ProviderApiResponseModel(
    val providerName: String = "",
    val providerUrl: String = "",
    val providerPhone: String = "",
)
