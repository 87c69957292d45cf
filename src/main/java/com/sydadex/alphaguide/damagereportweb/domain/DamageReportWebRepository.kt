/*
 * Contract for loading the damage report web data as an Either, with an AlphabetError on the left
 * and the provider response on the right.
 */
package com.sydadex.alphaguide.damagereportweb.domain

import com.sydadex.alphaguide.aladinservice.model.ProviderApiResponseModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.domain.model.AlphabetError

interface DamageReportWebRepository {
    suspend fun getDamageReportWebData(): Either<AlphabetError, ProviderApiResponseModel>
}
