/*
 * Koin module that wires the damage report web feature. The API is rebuilt on each resolution by a
 * factory that picks one of two client setups from a feature flag. The repository takes an
 * injected dependency plus the IO dispatcher registered under the "dispatcher" qualifier. The use
 * case and view model are resolved from the same graph. Koin resolves definitions at injection
 * time, so the dispatcher can be declared after the repository that uses it.
 */
package com.sydadex.alphaguide.damagereportweb

import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.damagereportweb.domain.DamageReportRepositoryImpl
import com.sydadex.alphaguide.damagereportweb.domain.DamageReportWebApi
import com.sydadex.alphaguide.damagereportweb.domain.DamageReportWebGetDataUseCase
import com.sydadex.alphaguide.damagereportweb.domain.DamageReportWebRepository
import com.sydadex.alphaguide.damagereportweb.view.DamageReportWebFragment
import com.sydadex.alphaguide.damagereportweb.view.DamageReportWebViewModel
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
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val damageReportWebModule = module {
    // Unqualified get() calls resolve by the parameter type, in parameter order. The two String
    // parameters need the "selectedMarket" and "currentLanguage" qualifiers, because an
    // unqualified String would not say which value is meant.
    factory { buildDamageReportWebApi(get(), get(), get(), get(), get(), get(), get(), get(), get(named("selectedMarket")), get(named("currentLanguage")), get()) }

    viewModel { DamageReportWebViewModel(get(), get()) }

    factory { DamageReportWebGetDataUseCase(get()) }

    // The qualifier here must match the name on the dispatcher single below, or resolution fails.
    factory<DamageReportWebRepository> { DamageReportRepositoryImpl(get(), get(named("dispatcher"))) }

    // single gives every repository instance the same Dispatchers.IO.
    single(named("dispatcher")) { Dispatchers.IO }

    // factory returns a new fragment on each resolution rather than sharing one.
    factory { DamageReportWebFragment() }
}

// V1 authentication uses the market/language service; otherwise the base service with the interceptor chain.
fun buildDamageReportWebApi(featureFlagContract: FeatureFlagContract,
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
): DamageReportWebApi {
        // The flag is read only when an API is built, so a later flag change affects only APIs
        // built after it.
        if (featureFlagContract.authenticationVersion == AuthenticationVersion.V1) {
            // This branch uses only authV1Interceptor, market and language. It ignores the other
            // seven interceptors.
            return AladinApiClient.getV1Service(
                serviceClass = DamageReportWebApi::class.java,
                interceptor = authV1Interceptor,
                market = market,
                language = language
            )
        } else {
            // This branch ignores market, language and authV1Interceptor, and the host is fixed.
            return AladinApiClient.getBaseService(
                baseUrl = "https://prd.service-host.example/api/",
                serviceClass = DamageReportWebApi::class.java,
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
