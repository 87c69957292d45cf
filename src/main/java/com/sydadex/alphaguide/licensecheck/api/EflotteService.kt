/*
 * Declares the Retrofit endpoints for checking a code and for uploading a file as multipart. Both
 * suspend and return the raw Response, so callers can check the status themselves.
 */
package com.sydadex.alphaguide.licensecheck.api

import com.sydadex.alphaguide.licensecheck.model.LicenseCheckVerifyResponse
import com.sydadex.alphaguide.licensecheck.model.UploadResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface EflotteService {

    @GET("/rest/ecockpit/videos/code")
    suspend fun verify(@Query("code") code: String): Response<LicenseCheckVerifyResponse>

    /**
     * The mimeType default applies only to Kotlin callers that omit it. It is sent as its own
     * part, like idactivity.
     */
    @Multipart
    @POST("/rest/ecockpit/videos/")
    suspend fun upload(
        @Part("idactivity") idactivity: String,
        @Part("mimeType") mimeType: String = "video/mp4",
        @Part file: MultipartBody.Part
    ): Response<UploadResponse>
}
