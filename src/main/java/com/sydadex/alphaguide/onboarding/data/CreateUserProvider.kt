/*
 * Sends a create-user request on the injected dispatcher and turns the result into an Either. A
 * successful response with a body gives Success(true). Any thrown error gives Failure, including
 * an error parsed from the response. createUser calls getErrorBodyMessage only for responses that
 * were not successful.
 */
package com.sydadex.alphaguide.onboarding.data

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.onboarding.data.api.CreateUserAPI
import com.sydadex.alphaguide.onboarding.domain.contract.CreateUserContract
import com.sydadex.alphaguide.utils.logInfo
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

class CreateUserProvider(
    private val createUserAPI: CreateUserAPI,
    private val gson: Gson,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CreateUserContract {

    /**
     * Runs the call inside withContext, on Dispatchers.IO by default, and catches everything
     * thrown in the block so that callers get a Failure instead of an exception.
     */
    override suspend fun createUser(
        firstName: String,
        lastName: String,
        email: String,
        userCountryISO: String,
        isGCDM: Boolean
    ): Either<Throwable, Boolean> =
        withContext(dispatcher) {
            try {
                val requestCreateUser =
                    CreateUserRequest(
                        firstName = firstName,
                        lastName = lastName,
                        market = userCountryISO,
                        gcdm = isGCDM,
                        email
                    )
                val response: Response<ApiCreateUserResponse> =
                    createUserAPI.createUser(requestCreateUser)
                if (!response.isSuccessful) {
                    // Only 400 and 403 are logged; every other failure code goes straight to the
                    // throw.
                    when (response.code()) {
                        HttpURLConnection.HTTP_BAD_REQUEST -> logInfo(
                            this,
                            "Create user failed with ${HttpURLConnection.HTTP_BAD_REQUEST}"
                        )
                        HttpURLConnection.HTTP_FORBIDDEN -> logInfo(
                            this,
                            "Create user failed with ${HttpURLConnection.HTTP_FORBIDDEN}"
                        )
                        else -> {}
                    }
                    // The thrown CreateUserError reaches the catch below, so server errors take
                    // the same path as network exceptions.
                    throw getErrorBodyMessage(response.errorBody())
                }
                // The body's content is ignored and only its presence counts, so an empty
                // successful response becomes Failure(IllegalStateException).
                response.body()
                    ?.run { return@withContext Either.Success(true) }
                    ?: throw IllegalStateException("Body is null")
            } catch (throwable: Throwable) {
                return@withContext Either.Failure(throwable)
            }
        }

    /**
     * Only malformed JSON becomes a fallback error holding the message and cause. Other
     * exceptions, such as a failure reading the body, reach createUser's catch.
     */
    fun getErrorBodyMessage(errorBody: ResponseBody?): CreateUserError =
        try {
            CreateUserError(
                gson.fromJson(errorBody?.string(), ApiCreateUserErrorResponse::class.java)
            )
        } catch (e: JsonSyntaxException) {
            logInfo(this@CreateUserProvider, e.message)
            CreateUserError(null, e.message, e)
        }
}
