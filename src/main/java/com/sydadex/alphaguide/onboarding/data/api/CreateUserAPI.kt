/*
 * Retrofit endpoint that creates an account by POSTing the request body to the account path.
 */
package com.sydadex.alphaguide.onboarding.data.api

import com.sydadex.alphaguide.onboarding.data.ApiCreateUserResponse
import com.sydadex.alphaguide.onboarding.data.CreateUserRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateUserAPI {
    /**
     * HTTP error statuses come back inside the Response instead of throwing, so callers check
     * isSuccessful.
     */
    @POST("account")
    suspend fun createUser(@Body createUserRequest: CreateUserRequest): Response<ApiCreateUserResponse>
}
