/*
 * Retrofit interface for the mileage-update endpoint. GET reads the last recorded mileage and POST
 * submits a new reading. Both send the auth token as a header and return the raw Response, so
 * callers check the status themselves.
 */
package com.sydadex.alphaguide.mileageupdate.data

import com.sydadex.alphaguide.mileageupdate.data.model.ApiLastReadMileageResponse
import com.sydadex.alphaguide.mileageupdate.data.model.ApiMileageUpdateRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface MileageUpdateApi {
    @GET("mileage-update")
    suspend fun getMileageUpdate(@Header("AlphaGuide-Auth-Token") alphaGuideAuthToken: String): Response<ApiLastReadMileageResponse>

    @POST("mileage-update")
    suspend fun updateMileage(@Header("AlphaGuide-Auth-Token") alphaGuideAuthToken: String, @Body body: ApiMileageUpdateRequest): Response<ApiLastReadMileageResponse>
}
