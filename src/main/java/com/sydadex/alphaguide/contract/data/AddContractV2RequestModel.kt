package com.sydadex.alphaguide.contract.data

/**
 * ContractRepository.addContract builds this as the body for addContractQRV2.
 */
data class AddContractV2RequestModel(
    val `key`: String,

    val `nonce`: String,

    val `tag`: String,

    /** Market string sent with [aladinService.addContractQRV2]. */
    val `market`: String,
)
