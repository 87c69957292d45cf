package com.sydadex.alphaguide.core.domain.model

/**
 * The requested account was not found
 */
object AccountNotFound : Throwable(message = "Account not found")
