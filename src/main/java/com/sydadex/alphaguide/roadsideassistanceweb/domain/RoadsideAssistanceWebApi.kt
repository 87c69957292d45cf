/*
 * Declares the Retrofit GET for roadside-assistance/web and returns the raw Response so the
 * repository can check its status.
 */
package com.sydadex.alphaguide.roadsideassistanceweb.domain

import com.sydadex.alphaguide.aladinservice.model.ProviderApiResponseModel
import retrofit2.Response
import retrofit2.http.GET

interface RoadsideAssistanceWebApi {

    @GET("roadside-assistance/web")
    suspend fun getRoadsideAssistanceWebData(): Response<ProviderApiResponseModel>

}
