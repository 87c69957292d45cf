package com.sydadex.alphaguide.data

import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.core.domain.model.AlphabetError

/**
 * Error signalling an invalid email address.
 */
class ApiInvalidEmailError(message: String? = null, cause: Throwable? = null, val market: Market = Market.DEFAULT) : AlphabetError(message ?: "Invalid email error", cause)
