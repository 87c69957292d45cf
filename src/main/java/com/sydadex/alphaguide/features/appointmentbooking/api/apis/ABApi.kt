/*
 * Declares the Retrofit endpoints for appointment booking: finding centres by text or by
 * coordinates, listing services, options and timeslots, booking, and checking status. Every call
 * is a suspend function that returns a Retrofit Response and sends the token in the
 * AlphaGuide-Auth-Token header. Retrofit leaves out query parameters that are null.
 */
package com.sydadex.alphaguide.features.appointmentbooking.api.apis

import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABBookAppointmentResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABOptionsResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABStatusResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABTimeSlotResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABTyreCentreRequest
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.view.TermsData
import java.util.ArrayList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ABApi {
    /**
     * Shares its path with getCentres and differs only in sending a free-text input query instead
     * of lat and lng.
     */
    @GET("appointment-booking/centres")
    suspend fun searchForCentres(
        @Header("AlphaGuide-Auth-Token") alphaGuideAuthToken: String,
        @Query("service") service: String,
        @Query("radius") radius: Int = RADIUS_IN_KM,
        @Query("input") input: String): Response<List<ServiceCentre>>

    /**
     * Retrofit URL-encodes centreCode before placing it in the path segment.
     */
    @GET("appointment-booking/centres/{centreCode}")
    suspend fun getCentreByCode(
        @Header("AlphaGuide-Auth-Token") alphaGuideAuthToken: String,
        @Path("centreCode") centreCode: String): Response<ServiceCentre>

    @GET("appointment-booking/services")
    suspend fun getServices(@Header("AlphaGuide-Auth-Token") alphaGuideAuthToken: String): Response<List<String>>

    @GET("appointment-booking/centres")
    suspend fun getCentres(
        @Header("AlphaGuide-Auth-Token") alphaGuideAuthToken: String,
        @Query("service") service: String,
        @Query("lat") lat: Double,
        @Query("lng") lgn: Double,
        @Query("radius") radius: Int = RADIUS_IN_KM
    ): Response<List<ServiceCentre>>

    /**
     * Only service is required. A null dateFrom, dateTo, quantity or option id is left out of the
     * query. A non-null serviceOption list is sent as repeated keys, so a list of two ids gives
     * serviceOptionId twice.
     */
    @GET("appointment-booking/centres/{centreCode}/timeslots")
    suspend fun getTimeslots(
        @Header("AlphaGuide-Auth-Token") alphaGuideAuthToken: String,
        @Path("centreCode") centreCode: String,
        @Query("service") service: String,
        @Query("dateFrom") dateFrom: String? = null,
        @Query("dateTo") dateTo: String? = null,
        @Query("quantity") quantity: Int? = null,
        @Query("mobilityOptionId") mobilityOption: String? = null,
        @Query("serviceOptionId") serviceOption: ArrayList<String>? = null
    ): Response<ABTimeSlotResponse>

    /**
     * The converter configured on the Retrofit instance serializes the request object into the
     * body.
     */
    @POST("appointment-booking/appointments")
    suspend fun bookAppointment(
        @Header("AlphaGuide-Auth-Token") alphaGuideAuthToken: String,
        @Body body: ABTyreCentreRequest,
    ): Response<ABBookAppointmentResponse>

    @GET("appointment-booking/appointments/{appointmentCode}")
    suspend fun getAppointmentStatus(
        @Header("AlphaGuide-Auth-Token") alphaGuideAuthToken: String,
        @Path("appointmentCode") appointmentCode : String
    ) : Response<ABStatusResponse>

    /**
     * The appointmentCode value fills the segment directly after centres/ in this path.
     */
    @GET("appointment-booking/centres/{appointmentCode}/provider")
    suspend fun getProvider(
        @Header("AlphaGuide-Auth-Token") alphaGuideAuthToken: String,
        @Path("appointmentCode") appointmentCode: String): Response<TermsData>

    @GET("appointment-booking/centres/{centreCode}/options")
    suspend fun getMobilityOptions(
        @Header("AlphaGuide-Auth-Token") alphaGuideAuthToken: String,
        @Path("centreCode") centreCode: String
    ): Response<ABOptionsResponse>

    companion object {
        // Default radius for both centre searches when the caller passes none, so each search
        // covers 30 km.
        const val RADIUS_IN_KM = 30
    }
}
