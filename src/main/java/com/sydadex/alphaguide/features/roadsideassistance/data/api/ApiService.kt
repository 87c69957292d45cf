/*
 * Describes the roadside assistance HTTP endpoints for Retrofit to implement. Every call sends the
 * caller's token in the AlphaGuide-Auth-Token header and returns a Retrofit Response, so callers
 * can check the HTTP status before reading the body.
 */
package com.sydadex.alphaguide.features.roadsideassistance.data.api

import com.sydadex.alphaguide.features.roadsideassistance.data.models.Address
import com.sydadex.alphaguide.features.roadsideassistance.data.models.CaseStatus
import com.sydadex.alphaguide.features.roadsideassistance.data.models.Hotline
import com.sydadex.alphaguide.features.roadsideassistance.data.models.Incident
import com.sydadex.alphaguide.features.roadsideassistance.data.models.RequestBody
import com.sydadex.alphaguide.features.roadsideassistance.data.models.RequestResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @GET("roadside-assistance/categories")
    suspend fun getIncidents(
        @Header("AlphaGuide-Auth-Token") authToken: String
    ): Response<List<Incident>>

    /**
     * Coordinates go out as the lat and lng query parameters.
     */
    @GET("maps/address")
    suspend fun getAddress(
        @Header("AlphaGuide-Auth-Token") authToken: String,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double
    ): Response<Address>

    /**
     * Sends the request body as the POST payload and gets back a RequestResponse.
     */
    @POST("roadside-assistance/case")
    suspend fun createRequest(
        @Header("AlphaGuide-Auth-Token") authToken: String,
        @Body body: RequestBody,
    ): Response<RequestResponse>

    /**
     * The caseId argument fills the {caseId} segment of the path.
     */
    @GET("roadside-assistance/case/{caseId}")
    suspend fun getCaseStatus(
        @Header("AlphaGuide-Auth-Token") authToken: String,
        @Path(value = "caseId") caseId: String
    ): Response<CaseStatus>

    /**
     * Returns a Hotline object rather than a bare number.
     */
    @GET("content/hotlines/roadside-assistance-hotline")
    suspend fun getHotlineNumber(
        @Header("AlphaGuide-Auth-Token") authToken: String
    ): Response<Hotline>


}
