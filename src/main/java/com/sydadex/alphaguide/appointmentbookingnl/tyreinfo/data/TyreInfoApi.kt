/*
 * Declares the Retrofit endpoint that fetches tyre information with one suspending GET call.
 */
package com.sydadex.alphaguide.appointmentbookingnl.tyreinfo.data

import retrofit2.Response
import retrofit2.http.GET

interface TyreInfoApi {
    @GET("tyre-info")
    suspend fun getTyreInfo(): Response<TyreInfoApiResponse>
}
