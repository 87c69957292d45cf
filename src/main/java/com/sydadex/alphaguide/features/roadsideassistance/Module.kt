/*
 * Wires the roadside assistance feature into Koin. Two ApiService singletons are built under
 * separate qualifiers. One comes from the V1 client with market and language strings, and the
 * other from buildApiService with header interceptors. Both go to RoadsideAssistanceApiProvider
 * together with feature flags. The repository reaches the network only through that provider
 * contract and stores data in the preferences DataStore. Koin resolves definitions lazily, so the
 * order of declarations inside the module does not matter.
 */
package com.sydadex.alphaguide.features.roadsideassistance

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.car.domain.CarContract
import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.data.api.interceptor.AppIDInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AppVersionInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationInterceptor
import com.sydadex.alphaguide.data.api.interceptor.AuthorizationV1Interceptor
import com.sydadex.alphaguide.data.api.interceptor.ContentTypeInterceptor
import com.sydadex.alphaguide.data.api.interceptor.LanguageInterceptor
import com.sydadex.alphaguide.data.api.interceptor.PlatformInterceptor
import com.sydadex.alphaguide.data.api.interceptor.TokenInterceptor
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.features.roadsideassistance.data.DefaultRepository
import com.sydadex.alphaguide.features.roadsideassistance.data.Repository
import com.sydadex.alphaguide.features.roadsideassistance.data.api.ApiService
import com.sydadex.alphaguide.features.roadsideassistance.data.api.RoadsideAssistanceApiContract
import com.sydadex.alphaguide.features.roadsideassistance.data.api.RoadsideAssistanceApiProvider
import com.sydadex.alphaguide.features.roadsideassistance.utils.ContextWrapper
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val roadsideAssistanceModule = module {
    viewModel { SharedViewModel(context = get(), repository = get()) }
    // The V1 service needs String definitions qualified as selectedMarket and currentLanguage.
    // None is declared here, so resolution fails on first use unless another loaded module
    // supplies them.
    single(named(MFA_LEVEL_API_AUTH)) {
        AladinApiClient.getV1Service(
            serviceClass = ApiService::class.java,
            interceptor = AuthorizationV1Interceptor(get<AuthenticationTokenContract>()),
            market = get<String>(named(SELECTED_MARKET)),
            language = get<String>(named(CURRENT_LANGUAGE))
        )
    }

    // Each interceptor is resolved by its concrete type, so all seven classes need their own
    // definitions in the graph.
    single(named(MFA_LEVEL_API_AUTH_V2)) {
        buildApiService(
            authorizationInterceptor = get(),
            appIDInterceptor = get(),
            contentTypeInterceptor = get(),
            languageInterceptor = get(),
            appVersionInterceptor = get(),
            platformInterceptor = get(),
            tokenInterceptor = get()
        )
    }

    factory<ContextWrapper> { ContextWrapper.default(androidContext()) }

    // A new repository is created for each injection, but every instance shares the single
    // DataStore held by the Context extension below.
    factory<Repository> {
        DefaultRepository(
            androidContext().dataStore,
            get<RoadsideAssistanceApiContract>(),
            get<SettingsRepository>(),
            get<UserRepositoryContract>(),
            get<CarContract>()
        )
    }
    // As a singleton, one provider serves every repository instance and holds both service
    // versions plus the feature flags.
    single<RoadsideAssistanceApiContract> {
        RoadsideAssistanceApiProvider(
            get(named(MFA_LEVEL_API_AUTH)),
            get(named(MFA_LEVEL_API_AUTH_V2)),
            get<FeatureFlagContract>()
        )
    }
}

private const val SELECTED_MARKET = "selectedMarket"
private const val CURRENT_LANGUAGE = "currentLanguage"

/**
 * Collects six injected interceptors into one list for the base client. The token interceptor goes
 * in through its own parameter instead of the list.
 */
fun buildApiService(
    authorizationInterceptor: AuthorizationInterceptor,
    appIDInterceptor: AppIDInterceptor,
    contentTypeInterceptor: ContentTypeInterceptor,
    languageInterceptor: LanguageInterceptor,
    appVersionInterceptor: AppVersionInterceptor,
    platformInterceptor: PlatformInterceptor,
    tokenInterceptor: TokenInterceptor
): ApiService = AladinApiClient.getBaseService(
    baseUrl = "https://prd.backend.example/api/",
    serviceClass = ApiService::class.java,
    interceptors = listOf(
        authorizationInterceptor,
        appIDInterceptor,
        languageInterceptor,
        contentTypeInterceptor,
        appVersionInterceptor,
        platformInterceptor,
    ),
    tokenInterceptor = tokenInterceptor
)

/**
 * The preferencesDataStore delegate keeps one DataStore per process for this file name. Opening a
 * second DataStore on the same file throws, so access goes through this property.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "roadside_assistance_data_store"
)

/**
 * Both services share the ApiService type, so only these qualifier names keep the two singletons
 * apart.
 */
private const val MFA_LEVEL_API_AUTH_V2 = "RoadSideAssistanceApiAuthV2"
private const val MFA_LEVEL_API_AUTH = "RoadSideAssistanceApiAuthV1"
