/*
 * Pairs a numeric code with an optional description that defaults to null.
 */
package com.sydadex.alphaguide.repository.user

data class TyreSubservice(
    val code: Int,
    val description: String? = null
)
