/*
 * Contract for the single suspending fetch, which returns either an AlphabetError or the provider
 * response.
 */
package com.sydadex.alphaguide.roadsideassistanceweb.domain

import com.sydadex.alphaguide.aladinservice.model.ProviderApiResponseModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.domain.model.AlphabetError

interface RoadsideAssistanceWebRepository {
    suspend fun getRoadsideAssistanceWebData(): Either<AlphabetError, ProviderApiResponseModel>
}
