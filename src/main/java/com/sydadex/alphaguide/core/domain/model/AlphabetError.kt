/*
 * An open base exception whose optional message and cause both default to null.
 */
package com.sydadex.alphaguide.core.domain.model

open class AlphabetError constructor(
    override val message: String? = null,
    override val cause: Throwable? = null
) : kotlin.Exception(message, cause)
