/*
 * Wires the networking layer into Koin. Each header interceptor is registered as a shared
 * singleton. Two AladinService instances are built and told apart only by name: the V1 one uses a
 * single authorization interceptor plus market and language, and the V2 one uses an interceptor
 * list plus a token interceptor. Both feed Aladin2ServiceProvider as the AladinServiceContract.
 * The forms API picks V1 or V2 wiring from a feature flag, and the user authentication provider is
 * rebuilt on each injection.
 */
package com.sydadex.alphaguide.redesign.injection

import com.sydadex.alphaguide.aladinservice.api.Aladin2ServiceProvider
import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.aladinservice.api.AladinFormsAPI
import com.sydadex.alphaguide.aladinservice.api.AladinService
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.core.SharedPreferencesManagerContract
import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.core.domain.AuthenticationContract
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
import com.sydadex.alphaguide.onboarding.data.UserAuthenticationContract
import com.sydadex.alphaguide.onboarding.data.UserAuthenticationProvider
import com.sydadex.alphaguide.onboarding.data.api.UserTokenAPI
import com.sydadex.alphaguide.onboarding.data.api.VerifyEmailAPI
import okhttp3.Interceptor
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val networkModule = module {
    // Market and language come from the named String definitions "selectedMarket" and
    // "currentLanguage". They are not declared in this module, so another loaded module must
    // supply them or resolution fails.
    single(named("AladinServiceWithAuthV1")) {
        AladinApiClient.getV1Service(
            serviceClass = AladinService::class.java,
            interceptor = AuthorizationV1Interceptor(get()),
            market = get(named("selectedMarket")),
            language = get(named("currentLanguage"))
        )
    }

    // Each get() is matched by type to a parameter of buildAladinServiceWithAuthV2. The trailing
    // comments are only labels. The interceptor definitions further down are still found because
    // Koin resolves get() when the service is first requested.
    single(named("AladinServiceWithAuthV2")) {
        buildAladinServiceWithAuthV2(
            get(), // AuthorizationInterceptor
            get(), // AppIDInterceptor
            get(), // ContentTypeInterceptor
            get(), // LanguageInterceptor
            get(), // AppVersionInterceptor
            get(), // PlatformInterceptor
            get()  // TokenInterceptor
        )
    }

    // singleOf builds each interceptor through its constructor once. The V2 service and the forms
    // API therefore receive the same instances.
    singleOf(::AppIDInterceptor)
    singleOf(::LanguageInterceptor)
    singleOf(::ContentTypeInterceptor)
    singleOf(::AuthorizationInterceptor)
    singleOf(::AppVersionInterceptor)
    singleOf(::PlatformInterceptor)
    singleOf(::TokenInterceptor)
    singleOf(::AuthorizationV1Interceptor)

    // Both named services have type AladinService, so only the qualifiers and this argument order
    // keep V1 and V2 apart. The last two get() calls resolve by the constructor's parameter types.
    single<AladinServiceContract> {
        Aladin2ServiceProvider(
            get(named("AladinServiceWithAuthV1")),
            get(named("AladinServiceWithAuthV2")),
            get(),
            get()
        )
    }

    // Because this is a single, the feature flag is read once, on first resolution. Changing
    // authenticationVersion later does not switch the forms API while this Koin instance lives.
    single<AladinFormsAPI> {
        buildFormsApi(
            get(), // FeatureFlagContract
            get(), // AuthorizationInterceptor
            get(), // AppIDInterceptor
            get(), // ContentTypeInterceptor
            get(), // LanguageInterceptor
            get(), // AppVersionInterceptor
            get(), // PlatformInterceptor
            get(), // TokenInterceptor
            get(), // AuthorizationV1Interceptor
            get(named("selectedMarket")),
            get(named("currentLanguage"))
        )
    }

    // factory, not single: every injection gets a new provider. Its five dependencies are resolved
    // under whatever scope their own definitions declare.
    factory<UserAuthenticationContract> {
        UserAuthenticationProvider(
            verifyEmailAPI = get<VerifyEmailAPI>(),
            userTokenAPI = get<UserTokenAPI>(),
            sharedPreferencesManagerContract = get<SharedPreferencesManagerContract>(),
            authenticationTokenContract = get<AuthenticationTokenContract>(),
            authenticationContract = get<AuthenticationContract>()
        )
    }
}

/**
 * The list puts languageInterceptor before contentTypeInterceptor, unlike the parameter order. The
 * list order is what getBaseService receives. TokenInterceptor is kept out of the list and passed
 * on its own.
 */
fun buildAladinServiceWithAuthV2(
    authorizationInterceptor: AuthorizationInterceptor,
    appIDInterceptor: AppIDInterceptor,
    contentTypeInterceptor: ContentTypeInterceptor,
    languageInterceptor: LanguageInterceptor,
    appVersionInterceptor: AppVersionInterceptor,
    platformInterceptor: PlatformInterceptor,
    tokenInterceptor: TokenInterceptor,
): AladinService = AladinApiClient.getBaseService(
    baseUrl = "https://prd.backend.example/api/",
    serviceClass = AladinService::class.java,
    interceptors = listOf<Interceptor>(
        authorizationInterceptor,
        appIDInterceptor,
        languageInterceptor,
        contentTypeInterceptor,
        appVersionInterceptor,
        platformInterceptor
    ),
    tokenInterceptor = tokenInterceptor
)

fun buildFormsApi(
    featureFlagContract: FeatureFlagContract,
    authorizationInterceptor: AuthorizationInterceptor,
    appIDInterceptor: AppIDInterceptor,
    contentTypeInterceptor: ContentTypeInterceptor,
    languageInterceptor: LanguageInterceptor,
    appVersionInterceptor: AppVersionInterceptor,
    platformInterceptor: PlatformInterceptor,
    tokenInterceptor: TokenInterceptor,
    v1Interceptor: AuthorizationV1Interceptor,
    market: String,
    language: String
): AladinFormsAPI {
    // Only AuthenticationVersion.V1 takes this branch, which uses just v1Interceptor with market
    // and language. Any other value falls to the interceptor-list wiring.
    return if (featureFlagContract.authenticationVersion == AuthenticationVersion.V1) {
        AladinApiClient.getV1FormsService(
            serviceClass = AladinFormsAPI::class.java,
            interceptor = v1Interceptor,
            market = market,
            language = language
        )
    } else {
        // This mirrors buildAladinServiceWithAuthV2's list, but the token interceptor goes in as
        // authenticator. An interceptor added to one list should be added to the other too, or
        // forms requests and service requests will carry different headers.
        AladinApiClient.getFormsService(
            baseUrl = "https://prd.backend.example/api/",
            serviceClass = AladinFormsAPI::class.java,
            interceptors = listOf<Interceptor>(
                authorizationInterceptor,
                appIDInterceptor,
                languageInterceptor,
                contentTypeInterceptor,
                appVersionInterceptor,
                platformInterceptor
            ),
            authenticator = tokenInterceptor
        )
    }
}
