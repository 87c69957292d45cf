/*
 * Declares account creation from name, email, country code and GCDM flag, returning Either a
 * Throwable or a Boolean.
 */
package com.sydadex.alphaguide.onboarding.domain.contract

import com.sydadex.alphaguide.common.Either

interface CreateUserContract {
    suspend fun createUser(
        firstName: String,
        lastName: String,
        email: String,
        userCountryISO: String,
        isGCDM: Boolean
    ): Either<Throwable, Boolean>
}
