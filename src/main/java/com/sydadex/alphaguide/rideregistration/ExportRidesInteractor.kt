/*
 * Contract for sending an export request body and returning the wrapped HTTP response.
 */
package com.sydadex.alphaguide.rideregistration

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response

interface ExportRidesInteractor {
    suspend fun exportRides(body: JsonObject): Result<Response<ResponseBody>>
}
