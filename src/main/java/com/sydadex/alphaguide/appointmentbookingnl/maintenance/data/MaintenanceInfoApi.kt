/*
 * Declares the Retrofit GET call for maintenance info, sending the caller's auth token as a
 * request header.
 */
package com.sydadex.alphaguide.appointmentbookingnl.maintenance.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface MaintenanceInfoApi {
    @GET("maintenance-info")
    suspend fun getMaintenanceInfo(@Header("AlphaGuide-Auth-Token") alphaGuideAuthToken: String): Response<MaintenanceInfoResponse>
}
