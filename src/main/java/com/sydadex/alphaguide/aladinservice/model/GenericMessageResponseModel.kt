package com.sydadex.alphaguide.aladinservice.model

/**
 * Reply body of account and contract calls that only carry a message.
 */
data class GenericMessageResponseModel(
    val message: String?
)
