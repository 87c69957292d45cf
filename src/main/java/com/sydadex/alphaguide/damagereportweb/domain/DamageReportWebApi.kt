/*
 * Retrofit GET for the damage report web data. The Response wrapper returns HTTP error statuses as
 * values.
 */
package com.sydadex.alphaguide.damagereportweb.domain

import com.sydadex.alphaguide.aladinservice.model.ProviderApiResponseModel
import retrofit2.Response
import retrofit2.http.GET

interface DamageReportWebApi {
    @GET("damage/web")
    suspend fun getDamageReportWebData(): Response<ProviderApiResponseModel>
}
