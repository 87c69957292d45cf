/*
 * Form-encoded calls to the token and logout endpoints. getAccessToken trades an authorization
 * code and its PKCE code verifier for tokens. getNewAccessToken gets fresh tokens from a stored
 * refresh token instead. logout sends the ID token as a hint. Both token calls need the app ID
 * header from the caller.
 */
package com.sydadex.alphaguide.onboarding.data.api

import com.sydadex.alphaguide.core.data.model.UserTokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface UserTokenAPI {

    /**
     * grant_type defaults to authorization_code, so callers supply only the app ID, code, verifier
     * and redirect URI.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun getAccessToken(
        @Header("Content-Type") contentType: String = "application/x-www-form-urlencoded",
        @Header("Alphabet-App-Id") appId: String,
        @Field("grant_type") grantType: String = "authorization_code",
        @Field("client_id") clientId: String = "YOUR_CLIENT_ID",
        @Field("code_verifier") codeVerifier: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String
    ): Response<UserTokenResponse>

    /**
     * Same endpoint as getAccessToken, but grant_type is refresh_token and only the refresh token
     * is sent.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun getNewAccessToken(
        @Header("Content-Type") contentType: String = "application/x-www-form-urlencoded",
        @Header("Alphabet-App-Id") appId: String,
        @Field("grant_type") grantType: String = "refresh_token",
        @Field("client_id") clientId: String = "YOUR_CLIENT_ID",
        @Field("refresh_token") refreshToken: String
    ): Response<UserTokenResponse>

    @FormUrlEncoded
    @POST("logout")
    suspend fun logout(@Field("id_token_hint") idToken: String): Response<Unit?>

}
