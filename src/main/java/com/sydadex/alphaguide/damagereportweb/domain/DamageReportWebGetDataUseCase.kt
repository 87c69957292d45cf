/*
 * Invokable use case, so callers write useCase(). It returns the repository's Either unchanged.
 */
package com.sydadex.alphaguide.damagereportweb.domain

import com.sydadex.alphaguide.aladinservice.model.ProviderApiResponseModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.domain.model.AlphabetError

class DamageReportWebGetDataUseCase(
    private val repository: DamageReportWebRepository,
){
    suspend operator fun invoke(): Either<AlphabetError, ProviderApiResponseModel> {
        return repository.getDamageReportWebData()
    }
}
