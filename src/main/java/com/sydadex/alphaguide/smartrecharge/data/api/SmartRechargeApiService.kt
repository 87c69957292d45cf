/*
 * Declares the Retrofit endpoints for the recharge flow. Each is a suspend call that sends the
 * auth token header and returns the raw Response, so callers must check success themselves.
 * Stations are looked up by coordinates, and a scanned QR code is checked for a charging number.
 * That number and a connector id open a session, whose id then addresses the status and stop
 * calls.
 */
package com.sydadex.alphaguide.smartrecharge.data.api

import com.sydadex.alphaguide.smartrecharge.data.models.request.SmartRechargeSessionRequestBody
import com.sydadex.alphaguide.smartrecharge.data.models.response.SmartRechargeCheckCardResponse
import com.sydadex.alphaguide.smartrecharge.data.models.response.SmartRechargeSessionStatus
import com.sydadex.alphaguide.smartrecharge.data.models.response.SmartRechargeSessionUnLockResponse
import com.sydadex.alphaguide.smartrecharge.data.models.response.SmartRechargeStationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SmartRechargeApiService {

    /**
     * Coordinates go out as query parameters, and the body is parsed into a list of stations.
     */
    @GET("shellrecharge/stations")
    suspend fun fetchRechargeStations(
        @Header("AlphaGuide-Auth-Token") authToken: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): Response<ArrayList<SmartRechargeStationResponse>>

    /**
     * Although this is a POST, the QR code travels in the query string, not in a body.
     */
    @POST("shellrecharge/check-card")
    suspend fun validateCard(
        @Header("AlphaGuide-Auth-Token") authToken: String,
        @Query("qrCode") qrCode: String
    ): Response<SmartRechargeCheckCardResponse>

    /**
     * The converter serializes the body. Its chargingNumber field has the same name as the value
     * validateCard returns.
     */
    @POST("shellrecharge/sessions")
    suspend fun getSessionId(
        @Header("AlphaGuide-Auth-Token") authToken: String,
        @Body body: SmartRechargeSessionRequestBody
    ): Response<SmartRechargeSessionUnLockResponse>

    /**
     * The session id is substituted into the path segment.
     */
    @GET("shellrecharge/sessions/{sessionId}")
    suspend fun getSessionStatus(
        @Header("AlphaGuide-Auth-Token") authToken: String,
        @Path("sessionId") sessionId: String
    ): Response<SmartRechargeSessionStatus>

    /**
     * The response body is a bare Boolean.
     */
    @POST("shellrecharge/sessions/{sessionId}/stop")
    suspend fun stopCharging(
        @Header("AlphaGuide-Auth-Token") authToken: String,
        @Path("sessionId") sessionId: String
    ): Response<Boolean>
}
