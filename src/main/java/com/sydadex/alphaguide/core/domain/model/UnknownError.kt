/*
 * An AlphabetError whose message falls back to "Unknown error" when none is given.
 */
package com.sydadex.alphaguide.core.domain.model

class UnknownError(
    message: String? = null,
    cause: Throwable? = null
) : AlphabetError(
    message = message ?: "Unknown error",
    cause = cause
)
