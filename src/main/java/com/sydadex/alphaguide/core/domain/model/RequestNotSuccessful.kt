package com.sydadex.alphaguide.core.domain.model

/**
 * The request did not succeed
 */
object RequestNotSuccessful :
    AlphabetError(message = "Request did not succeed")
