/*
 * Wraps the two consent API calls so each runs on the injected dispatcher, IO by default, and
 * returns an Either instead of throwing. Both methods follow one pattern. A non-successful
 * response or a missing body becomes an exception inside runCatching. fold then maps a result to
 * Either.Success and any thrown error to Either.Failure.
 */
package com.sydadex.alphaguide.onboarding.data

import com.sydadex.alphaguide.aladinservice.model.LegalBundleModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.onboarding.data.api.ApiConsentRequest
import com.sydadex.alphaguide.onboarding.data.api.ApiConsentResponse
import com.sydadex.alphaguide.onboarding.data.api.ConsentAPI
import com.sydadex.alphaguide.onboarding.domain.contract.ConsentContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsentProvider(private val consentAPI: ConsentAPI,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): ConsentContract {

    override suspend fun setConsent(consent: Boolean): Either<Throwable, ApiConsentResponse> {
        return withContext(dispatcher) {
            runCatching {
                val apiResponse = consentAPI.setConsent(consent = ApiConsentRequest(consent = consent))
                // The message comes from string interpolation of errorBody(), so it holds that
                // object's toString form, or the text null when there is no error body.
                if (!apiResponse.isSuccessful) error("${apiResponse.errorBody()}")
                // A successful response with no body is also reported as a failure.
                apiResponse.body() ?: error("Body is null")
            }.fold(
                onSuccess = { apiResponse -> Either.Success(apiResponse) },
                onFailure = { error -> Either.Failure(error) }
            )
        }
    }

    override suspend fun getLegalBundle(): Either<Throwable, LegalBundleModel> {
        return withContext(dispatcher) {
            runCatching {
                val apiResponse = consentAPI.legalBundle()
                if (!apiResponse.isSuccessful) error("${apiResponse.errorBody()}")
                apiResponse.body() ?: error("Body is null")
            }.fold(
                onSuccess = { apiResponse -> Either.Success(apiResponse) },
                onFailure = { error -> Either.Failure(error) }
            )
        }
    }
}
