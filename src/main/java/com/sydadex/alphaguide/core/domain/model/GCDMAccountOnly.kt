package com.sydadex.alphaguide.core.domain.model

/**
 * This feature is only supported by GCDM accounts
 */
object GCDMAccountOnly : Throwable(message = "Account is only supported by GCDM")
