/*
 * Pairs a document id with its description as a value type.
 */
package com.sydadex.alphaguide.fines

data class DocumentRaw(
    val id: String,
    val description: String
)
