/*
 * Retrofit calls that fetch a form as FormData and submit JSON to it, both at endpoints the caller
 * passes.
 */
package com.sydadex.alphaguide.aladinservice.api

import com.sydadex.alphaguide.forms.model.FormData
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AladinFormsAPI {
    /**
     * encoded = true keeps slashes in endpoint as path separators instead of escaping them.
     */
    @GET("{endpoint}")
    suspend fun getFormData(@Path(value = "endpoint", encoded = true) endpoint: String): Response<FormData>

    @POST("{endpoint}")
    suspend fun submitFormData(@Header("Content-Type") contentType: String, @Path(value = "endpoint", encoded = true) action: String, @Body submitObject: JsonObject?): Response<Void>
}
