/*
 * An AlphabetError that may carry the create-user error response; all three arguments default to
 * null.
 */
package com.sydadex.alphaguide.onboarding.data

import com.sydadex.alphaguide.core.domain.model.AlphabetError

class CreateUserError(
    val apiCreateUserErrorResponse: ApiCreateUserErrorResponse? = null,
    message: String? = null, cause: Throwable?=null
) : AlphabetError(message, cause)
