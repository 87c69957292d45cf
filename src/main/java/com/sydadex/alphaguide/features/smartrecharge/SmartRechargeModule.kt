/*
 * Registers the smart recharge Koin bindings: three view models, the API service, the repository
 * and an IO dispatcher. The view models receive the repository. The repository gets the API
 * service, a preferences DataStore, the dispatcher and further injected collaborators. Every
 * binding except the dispatcher is a factory, so each injection builds a new object, and the API
 * service reads the authentication flag, market and language again whenever it is built.
 */
package com.sydadex.alphaguide.features.smartrecharge

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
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
import com.sydadex.alphaguide.features.smartrecharge.data.SmartRechargeRepository
import com.sydadex.alphaguide.features.smartrecharge.data.SmartRechargeRepositoryImpl
import com.sydadex.alphaguide.features.smartrecharge.data.api.SmartRechargeApiService
import com.sydadex.alphaguide.features.smartrecharge.ui.home.SmartRechargeHomeViewModel
import com.sydadex.alphaguide.features.smartrecharge.ui.qrscanner.SmartRechargeQrScannerViewModel
import com.sydadex.alphaguide.features.smartrecharge.ui.session.SmartRechargeSessionViewModel
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The delegate is top-level, so each access on a Context returns the same preferences DataStore
 * for this name; the repository binding reaches it through the application context.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "shell_recharge_data_store"
)

val smartRechargeModule = module {

    factory {
        // The single positional argument is resolved by type from the modules loaded together with
        // this one.
        SmartRechargeHomeViewModel(get())
    }

    factory {
        SmartRechargeQrScannerViewModel(
            smartRechargeRepository = get()
        )
    }

    factory {
        SmartRechargeSessionViewModel(
            smartRechargeRepository = get()
        )
    }

    // Bound to the interface type, so the repository's apiService = get() resolves here; market
    // and language are looked up by string qualifier, and definitions under exactly those names
    // must exist.
    factory<SmartRechargeApiService> {
        buildSmartRechargeApiService(
            featureFlagContract = get(),
            authorizationInterceptor = get(),
            appIDInterceptor = get(),
            contentTypeInterceptor = get(),
            languageInterceptor = get(),
            appVersionInterceptor = get(),
            platformInterceptor = get(),
            authV1Interceptor = get(),
            market = get(named("selectedMarket")),
            language = get(named("currentLanguage"))
        )
    }

    // A shared single instance with no qualifier, so any get<CoroutineDispatcher>() across the
    // loaded modules receives Dispatchers.IO, including the repository below.
    single<CoroutineDispatcher> { Dispatchers.IO }

    factory<SmartRechargeRepository> {
        SmartRechargeRepositoryImpl(
            dataStore = androidContext().dataStore,
            apiService = get(),
            settingsRepository = get(),
            coroutineDispatcher = get(),
            coreData = get()
        )
    }
}

// V1 authentication goes through the dedicated client; otherwise the base service with the standard interceptors is used.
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

    // The flag is read on every call, so a service built after the flag changes follows the new
    // version while earlier instances keep theirs.
    return if (featureFlagContract.getAuthenticationVersion() == AuthenticationVersion.V1) {
        // This branch receives only the V1 interceptor plus market and language; the six standard
        // interceptors are not passed.
        AladinApiClient.getV1Service(
            service = SmartRechargeApiService::class.java,
            interceptor = authV1Interceptor,
            market = market,
            language = language
        )
    } else {
        // The interceptors are handed over in this list order; the market and language parameters
        // go unused in this branch.
        AladinApiClient.getBaseService(
            baseUrl = "https://api.backend.example/api/",
            service = SmartRechargeApiService::class.java,
            interceptors = listOf(
                authorizationInterceptor,
                appIDInterceptor,
                languageInterceptor,
                contentTypeInterceptor,
                appVersionInterceptor,
                platformInterceptor
            )
        )
    }
}
