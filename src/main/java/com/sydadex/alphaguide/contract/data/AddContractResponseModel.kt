/*
 * Response body for adding a contract; addContract reads only hasContract.
 */
package com.sydadex.alphaguide.contract.data

data class AddContractResponseModel(
    val hasContract: Boolean,

    val `result`: String,
)
