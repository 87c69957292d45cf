package com.sydadex.alphaguide.core.domain.model

/**
 * A no internet error
 * Throw this whenever there is no internet available and you try to do a network request
 */
object NoInternetError :
    AlphabetError(message = "No internet error")
