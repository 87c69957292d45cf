/*
 * Carries the file name that the view model places in its Document state.
 */
package com.sydadex.alphaguide.fines

data class FineDocumentEntity(
        val fileName: String
)
