/*
 * Registers the email via account/register. Response<Void> carries only the HTTP status and has no
 * body.
 */
package com.sydadex.alphaguide.onboarding.data.api

import com.sydadex.alphaguide.onboarding.data.VerifyAlphabetEmailRequestModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface VerifyEmailAPI {
    @POST("account/register")
    suspend fun verifyUserEmail(@Body body: VerifyAlphabetEmailRequestModel): Response<Void>
}
