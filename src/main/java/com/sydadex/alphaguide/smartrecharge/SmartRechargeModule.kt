/*
 * Registers the smart recharge feature with Koin. Each of the three view models gets a repository,
 * which is built from a preferences DataStore on the application context, the API service,
 * settings, core data and a shared IO dispatcher. The API service is resolved through
 * buildSmartRechargeApiService, which reads the authentication version flag each time it runs. The
 * market and language strings must be resolvable under the qualifiers "selectedMarket" and
 * "currentLanguage".
 */
package com.sydadex.alphaguide.smartrecharge

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.core.data.CoreData
import com.sydadex.alphaguide.data.api.interceptor.AppIDInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AppVersionInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationV1Interceptor
import com.sydadex.alphaguide.data.api.interceptor.ContentTypeInterceptor
import com.sydadex.alphaguide.data.api.interceptor.LanguageInterceptor
import com.sydadex.alphaguide.data.api.interceptor.PlatformInterceptor
import com.sydadex.alphaguide.featureflag.AuthenticationVersion
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.smartrecharge.data.SmartRechargeRepository
import com.sydadex.alphaguide.smartrecharge.data.SmartRechargeRepositoryImpl
import com.sydadex.alphaguide.smartrecharge.data.api.SmartRechargeApiService
import com.sydadex.alphaguide.smartrecharge.ui.home.SmartRechargeHomeViewModel
import com.sydadex.alphaguide.smartrecharge.ui.qrscanner.SmartRechargeQrViewModel
import com.sydadex.alphaguide.smartrecharge.ui.session.SmartRechargeSessionViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import okhttp3.Interceptor

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The top-level delegate yields one DataStore for this file name per process, and the preferences
 * DataStore library throws if two DataStores are opened on the same file at once, so reuse this
 * property rather than creating another.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore("shell_recharge_data_store")

val smartRechargeModule = module {
    viewModel { SmartRechargeHomeViewModel(repository = get()) }
    viewModel { SmartRechargeSessionViewModel(repository = get()) }
    viewModel { SmartRechargeQrViewModel(smartRechargeRepository = get()) }
    // As a factory, every resolution builds a new client, so a change in the authentication flag
    // takes effect the next time a repository is created.
    factory<SmartRechargeApiService> {
        // Arguments are positional and must follow the parameter order of
        // buildSmartRechargeApiService; market and language are both Strings, so swapping them
        // would still compile.
        buildSmartRechargeApiService(
            get<FeatureFlagContract>(),
            get<AuthorizationInterceptor>(),
            get<AppIDInterceptor>(),
            get<ContentTypeInterceptor>(),
            get<LanguageInterceptor>(),
            get<AppVersionInterceptor>(),
            get<PlatformInterceptor>(),
            get<AuthorizationV1Interceptor>(),
            get(qualifier = named("selectedMarket")),
            get(qualifier = named("currentLanguage")),
        )
    }
    // Declared as a single, so every consumer that asks for an unqualified CoroutineDispatcher
    // here shares this same Dispatchers.IO instance.
    single<CoroutineDispatcher> { Dispatchers.IO }
    // A factory, so each view model gets its own repository object, while persisted state is
    // shared only through the one DataStore.
    factory<SmartRechargeRepository> {
        SmartRechargeRepositoryImpl(
            dataStore = androidContext().dataStore,
            apiService = get<SmartRechargeApiService>(),
            settingsRepository = get<SettingsRepository>(),
            ioDispatcher = get<CoroutineDispatcher>(),
            coreData = get<CoreData>(),
        )
    }
}

// Picks the V1 service client or the base client with the full interceptor chain, depending on the auth version flag.
fun buildSmartRechargeApiService(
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
): SmartRechargeApiService {
    // When the flag is V1, only authV1Interceptor, market and language are used, and the other six
    // interceptors are ignored.
    if (featureFlagContract.authenticationVersion == AuthenticationVersion.V1) {
        return AladinApiClient.getV1Service(
            serviceClass = SmartRechargeApiService::class.java,
            interceptor = authV1Interceptor,
            market = market,
            language = language,
        )
    }
    // Otherwise the client uses a fixed base URL and these six interceptors in this order, while
    // authV1Interceptor, market and language go unused.
    return AladinApiClient.getBaseService(
        baseUrl = "https://prd.api.example/api/",
        serviceClass = SmartRechargeApiService::class.java,
        interceptors = listOf<Interceptor>(
            authorizationInterceptor,
            appIDInterceptor,
            languageInterceptor,
            contentTypeInterceptor,
            appVersionInterceptor,
            platformInterceptor,
        ),
    )
}
