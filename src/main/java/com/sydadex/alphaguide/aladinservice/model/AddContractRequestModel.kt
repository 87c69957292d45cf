package com.sydadex.alphaguide.aladinservice.model

/**
 * QR requests send empty strings, not nulls, for every field except contract number and market.
 */
data class AddContractRequestModel(

    val contractNumber: String,

    val registrationNumber: String,
    val vinNumber: String?,
    val registrationDate: String?, //"/Date(353376000000)/"
    val businessPartnerNumberMarket: String,
    val market: String
) {
    companion object{
        // Builds a request that carries only the scanned QR key as contract number
        @JvmStatic
        fun qrRequestFromKey(QRKey: String, market: String) =
            AddContractRequestModel(QRKey, "", "", "", "", market)
    }
}
