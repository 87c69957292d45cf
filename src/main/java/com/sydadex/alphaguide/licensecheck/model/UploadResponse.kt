/*
 * Upload reply; with no SerializedName here, the JSON keys must match these names exactly,
 * including the capital M in Message.
 */
package com.sydadex.alphaguide.licensecheck.model

data class UploadResponse(
    val success: Boolean,
    val Message: String,
    val status:Int
)
