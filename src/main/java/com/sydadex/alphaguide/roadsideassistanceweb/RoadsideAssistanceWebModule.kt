/*
 * Wires the roadside assistance web feature into Koin and builds its API client. The fragment and
 * view model are resolved as factories. The view model gets the get-data use case, which gets the
 * repository, which gets the API client and the IO dispatcher. Which kind of API client is built
 * depends on the feature flag's authentication version, read each time the API is resolved.
 */
package com.sydadex.alphaguide.roadsideassistanceweb

import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.data.api.interceptor.AppIDInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AppVersionInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationV1Interceptor
import com.sydadex.alphaguide.data.api.interceptor.ContentTypeInterceptor
import com.sydadex.alphaguide.data.api.interceptor.LanguageInterceptor
import com.sydadex.alphaguide.data.api.interceptor.PlatformInterceptor
import com.sydadex.alphaguide.data.api.interceptor.TokenInterceptor
import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.roadsideassistanceweb.domain.RoadsideAssistanceRepositoryImpl
import com.sydadex.alphaguide.roadsideassistanceweb.domain.RoadsideAssistanceWebApi
import com.sydadex.alphaguide.roadsideassistanceweb.domain.RoadsideAssistanceWebGetDataUseCase
import com.sydadex.alphaguide.roadsideassistanceweb.domain.RoadsideAssistanceWebRepository
import com.sydadex.alphaguide.roadsideassistanceweb.view.RoadsideAssistanceWebFragment
import com.sydadex.alphaguide.roadsideassistanceweb.view.RoadsideAssistanceWebViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val roadsideAssistanceWebModule: Module = module {

    // Because this is a factory, each resolution reads the feature flag again and builds a new
    // client. The market and language strings come from the "selectedMarket" and "currentLanguage"
    // named bindings, which must exist in the Koin graph or resolution fails.
    factory {
        buildRoadsideAssistanceApi(
            featureFlagContract = get(),
            authorizationInterceptor = get(),
            appIDInterceptor = get(),
            contentTypeInterceptor = get(),
            languageInterceptor = get(),
            appVersionInterceptor = get(),
            platformInterceptor = get(),
            authV1Interceptor = get(),
            market = get(named("selectedMarket")),
            language = get(named("currentLanguage")),
            tokenInterceptor = get()
        )
    }

    factory {
        RoadsideAssistanceWebViewModel(
            getRoadsideAssistanceWebDataUseCase = get(),
            userRepositoryContract = get()
        )
    }

    factory {
        RoadsideAssistanceWebGetDataUseCase(get<RoadsideAssistanceWebRepository>())
    }

    // Bound to the interface type so the use case's get<RoadsideAssistanceWebRepository>() finds
    // it. The first get() supplies the API from the factory above, and the second supplies the
    // dispatcher qualified "dispatcher".
    factory<RoadsideAssistanceWebRepository> {
        RoadsideAssistanceRepositoryImpl(get(), get(named("dispatcher")))
    }

    // A single, so every repository built from this module shares the same IO dispatcher.
    single<CoroutineDispatcher>(named("dispatcher")) { Dispatchers.IO }

    factory {
        RoadsideAssistanceWebFragment()
    }
}

/**
 * Build Roadside Assistance Api object
 */
fun buildRoadsideAssistanceApi(
    featureFlagContract: FeatureFlagContract,
    authorizationInterceptor: AuthorizationInterceptor,
    appIDInterceptor: AppIDInterceptor,
    contentTypeInterceptor: ContentTypeInterceptor,
    languageInterceptor: LanguageInterceptor,
    appVersionInterceptor: AppVersionInterceptor,
    platformInterceptor: PlatformInterceptor,
    authV1Interceptor: AuthorizationV1Interceptor,
    market: String,
    language: String,
    tokenInterceptor: TokenInterceptor
): RoadsideAssistanceWebApi {
    // Only V1 selects the V1 service. It receives just the V1 authorization interceptor plus
    // market and language, so the other interceptors and the token interceptor are ignored on this
    // path.
    return if (featureFlagContract.authenticationVersion == AuthenticationVersion.V1) {
        AladinApiClient.getV1Service(
            serviceClass = RoadsideAssistanceWebApi::class.java,
            interceptor = authV1Interceptor,
            market = market,
            language = language
        )
    } else {
        // Any authentication version other than V1 ends up here. Market and language are not
        // passed to this service, and the six interceptors plus the token interceptor are passed
        // instead.
        AladinApiClient.getBaseService(
            baseUrl = "https://backend.example/",
            serviceClass = RoadsideAssistanceWebApi::class.java,
            interceptors = listOf(
                authorizationInterceptor,
                appIDInterceptor,
                languageInterceptor,
                contentTypeInterceptor,
                appVersionInterceptor,
                platformInterceptor
            ),
            tokenInterceptor = tokenInterceptor
        )
    }
}
