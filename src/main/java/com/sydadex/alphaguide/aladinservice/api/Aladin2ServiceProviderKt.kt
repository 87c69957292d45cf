/*
 * Builds a fresh V1 AladinService for demo mode, authorized through an AuthorizationV1Interceptor
 * over the given token contract and tied to the passed market and language.
 */
@file:JvmName("Aladin2ServiceProviderKt")

package com.sydadex.alphaguide.aladinservice.api

import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationV1Interceptor

fun buildDemoModeAladinService(
    authenticationTokenContract: AuthenticationTokenContract,
    market: String,
    language: String
): AladinService {
    return AladinApiClient.getV1Service(
        serviceClass = AladinService::class.java,
        interceptor = AuthorizationV1Interceptor(authenticationTokenContract),
        market = market,
        language = language
    )
}
