/*
 * Calls the email-verification and token endpoints on the injected dispatcher and turns each
 * outcome into an Either, so exceptions do not escape the suspend functions. Token exchange and
 * token refresh both send an app id that is kept in shared preferences under one key. When no id
 * is stored, generateUUID falls back to the legacy auth token and then to a random UUID, and
 * persists the result. Successful token responses are saved through the token contract, but only
 * the initial code exchange marks the user logged in. Any failure from logout is discarded.
 */
package com.sydadex.alphaguide.onboarding.data

import android.util.Log
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.SharedPreferencesManagerContract
import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.core.data.model.UserTokenResponse
import com.sydadex.alphaguide.core.domain.AuthenticationContract
import com.sydadex.alphaguide.core.domain.model.AccountNotFound
import com.sydadex.alphaguide.core.domain.model.GCDMAccountOnly
import com.sydadex.alphaguide.core.domain.model.UnknownError
import com.sydadex.alphaguide.onboarding.data.api.UserTokenAPI
import com.sydadex.alphaguide.onboarding.data.api.VerifyEmailAPI
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserAuthenticationProvider(
    private val verifyEmailAPI: VerifyEmailAPI,
    private val userTokenAPI: UserTokenAPI,
    private val sharedPreferencesManagerContract: SharedPreferencesManagerContract,
    private val authenticationTokenContract: AuthenticationTokenContract,
    private val authenticationContract: AuthenticationContract,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserAuthenticationContract {

    override suspend fun verifyUserEmail(email: String): Either<Throwable, Boolean> {
        return withContext(dispatcher) {
            runCatching {
                val verifyEmailRequestModel = VerifyAlphabetEmailRequestModel(email)
                val response = verifyEmailAPI.verifyUserEmail(verifyEmailRequestModel)
                // The codes 400, 403 and 500 become domain errors thrown inside runCatching, so
                // they come out in onFailure. Any other code falls through and is judged by
                // isSuccessful below; for example, a 404 yields a Failure carrying the error
                // body's toString().
                when (response.code()) {
                    400 -> throw GCDMAccountOnly
                    403 -> throw AccountNotFound
                    500 -> throw UnknownError()
                }
                response
            }.fold(
                onSuccess = {
                    if (it.isSuccessful) {
                        Either.Success(true)
                    } else {
                        Either.Failure(Throwable(it.errorBody().toString()))
                    }
                },
                onFailure = {
                    Either.Failure(it)
                }
            )
        }
    }

    override suspend fun getAccessToken(
        codeVerifier: String,
        code: String,
        redirectUri: String
    ): Either<Throwable, UserTokenResponse> {
        return withContext(dispatcher) {
            runCatching {
                // An empty stored value triggers generateUUID, which also writes the chosen id to
                // preferences, so later calls reuse the same app id.
                val uuid = getUUIDFromSharedPref().ifEmpty { generateUUID() }
                userTokenAPI.getAccessToken(
                    appId = uuid,
                    codeVerifier = codeVerifier,
                    code = code,
                    redirectUri = redirectUri
                )
            }.fold(
                onSuccess = {
                    when (val body = it.body()) {
                        // There is no isSuccessful check in this method. A Retrofit error response
                        // has a null body, so any non-2xx status lands in this branch with the
                        // generic "Body is null" message.
                        null -> {
                            Either.Failure(IllegalStateException("Body is null"))
                        }

                        else -> {
                            // The tokens are persisted and the login flag is set before the
                            // Success is returned. This means the caller receives a body that is
                            // already stored.
                            saveUserTokenResponse(body)
                            setUserLoggedIn()
                            Either.Success(body)
                        }
                    }
                },
                onFailure = { Either.Failure(it) }
            )
        }
    }

    override suspend fun getNewToken(refreshToken: String): Either<Throwable, UserTokenResponse> {
        return withContext(dispatcher) {
            runCatching {
                val uuid = getUUIDFromSharedPref().ifEmpty { generateUUID() }
                saveUUID(uuid)
                userTokenAPI.getNewAccessToken(
                    appId = uuid,
                    refreshToken = refreshToken
                )
            }.fold(
                onSuccess = {
                    Log.d("TokenInterceptor", "get new token response: $it")
                    if (it.isSuccessful) {
                        when (val body = it.body()) {
                            null -> {
                                Either.Failure(IllegalStateException("Body is null"))
                            }
                            else -> {
                                Log.d("TokenInterceptor", "get new token success")
                                saveUserTokenResponse(body)
                                // A refresh replaces the stored tokens but leaves the logged-in
                                // flag untouched.
                                Either.Success(body)
                            }
                        }
                    } else {
                        Log.d("TokenInterceptor", "get new token failure")
                        // Only a 400 maps to IllegalAccessException; every other unsuccessful
                        // status maps to IllegalStateException. Callers can therefore tell the two
                        // cases apart by exception type.
                        if (it.code() == 400) {
                            Log.d("TokenInterceptor", "get new token failure with 400")
                            Either.Failure(IllegalAccessException("UnAuthorised user"))
                        } else {
                            Log.d("TokenInterceptor", "get new token failure without 400")
                            Either.Failure(IllegalStateException("Get token failure"))
                        }
                    }
                },
                onFailure = {
                    Log.d("TokenInterceptor", "get new token failure with exception: ${it}")
                    Either.Failure(it)
                }
            )
        }
    }

    fun setUserLoggedIn() {
        authenticationContract.setUserLoggedIn()
    }

    fun saveUserTokenResponse(body: UserTokenResponse) {
        authenticationTokenContract.saveUserTokenResponse(body)
    }

    fun getUUIDFromSharedPref(): String {
        return sharedPreferencesManagerContract.getString(UUID_KEY)
    }

    override fun generateUUID(): String {
        // The order of preference is the stored id, then the legacy auth token, then a fresh
        // random UUID. For example, with nothing stored and an empty legacy token, a new random
        // UUID string is chosen.
        val uuidFromAuth: String = getUUIDFromSharedPref().ifEmpty { getLegacyAuthTokenToUseAsUUID() }
        val uuid: String = uuidFromAuth.ifEmpty { UUID.randomUUID().toString() }
        saveUUID(uuid)
        // The method returns the value read back from preferences after the write, not the local
        // variable.
        return getUUIDFromSharedPref()
    }

    fun getLegacyAuthTokenToUseAsUUID(): String {
        return authenticationTokenContract.legacyAuthToken
    }

    override fun clearUUID() {
        // After the key is removed, the next token call regenerates the id through generateUUID,
        // using the legacy token or a new random UUID.
        sharedPreferencesManagerContract.edit { this.remove(UUID_KEY) }
    }

    override suspend fun logout(token: String) {
        withContext(dispatcher) {
            // The runCatching result is dropped, so a failed logout request is silently ignored
            // and the caller cannot tell whether it succeeded.
            runCatching {
                userTokenAPI.logout(token)
            }
        }
    }

    fun saveUUID(uuid: String) {
        sharedPreferencesManagerContract.edit { this.putString(UUID_KEY, uuid) }
    }

    companion object {
        /**
         * This is the shared-preferences key under which the app id sent with every token request
         * is stored.
         */
        private const val UUID_KEY = "UUID"
    }

}
