/*
 * Fetches the legal links for a country through LegalLinksAPI on the injected dispatcher. It
 * returns the response body as Either.Success, or any error as Either.Failure.
 */
package com.sydadex.alphaguide.onboarding.data

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.onboarding.data.api.LegalLinksAPI
import com.sydadex.alphaguide.onboarding.domain.contract.LegalLinksContract

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queries the Legal Links REST API and returns the legal links for the given country.
 */
class LegalLinksProvider(
    private val legalLinksAPI: LegalLinksAPI,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : LegalLinksContract {

    override suspend fun getLegalLinks(userCountryISO: String): Either<Throwable, ApiLegalLinksResponse> =
        withContext(dispatcher) {
            try {
                val response =
                    legalLinksAPI.getLegalLinks(market = userCountryISO)
                // A failed status and a null body throw the same message, so callers cannot tell
                // them apart. The catch below turns both, and network errors, into Failure.
                if (response.isSuccessful.not()) {
                    throw IllegalStateException("Failed to fetch legal links")
                }
                val body = response.body() ?: throw IllegalStateException("Failed to fetch legal links")
                Either.Success(body)
            } catch (e: Throwable) {
                Either.Failure(e)
            }
        }
}
