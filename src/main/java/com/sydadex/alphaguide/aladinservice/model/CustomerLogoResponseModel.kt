/*
 * Wraps the customer logo image, delivered as a single string field.
 */
package com.sydadex.alphaguide.aladinservice.model

data class CustomerLogoResponseModel(
    val imageData: String
)
