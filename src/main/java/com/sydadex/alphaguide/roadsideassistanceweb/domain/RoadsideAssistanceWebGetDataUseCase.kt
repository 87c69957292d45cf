/*
 * Wraps the repository fetch as a use case called like a function, passing its Either result
 * through unchanged.
 */
package com.sydadex.alphaguide.roadsideassistanceweb.domain

import com.sydadex.alphaguide.aladinservice.model.ProviderApiResponseModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.domain.model.AlphabetError

class RoadsideAssistanceWebGetDataUseCase(val repository: RoadsideAssistanceWebRepository) {
    suspend operator fun invoke(): Either<AlphabetError, ProviderApiResponseModel> = repository.getRoadsideAssistanceWebData()
}
