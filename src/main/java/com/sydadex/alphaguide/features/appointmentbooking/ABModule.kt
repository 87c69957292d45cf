/*
 * Registers the appointment booking feature with the Koin container and builds its network API.
 * Screens resolve view models, which receive the repository and the local store. The repository
 * resolves the store, a settings repository and the API. The API is built on each resolution by
 * buildABApi, which chooses between two client setups from the feature flag's authentication
 * version. Only the store is a single instance; every other binding here is a factory, so each
 * lookup creates a new object.
 */
package com.sydadex.alphaguide.features.appointmentbooking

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
import com.sydadex.alphaguide.features.appointmentbooking.api.apis.ABApi
import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentBookingRepositoryImpl
import com.sydadex.alphaguide.features.appointmentbooking.data.MyAppointmentBookingStoreImpl
import com.sydadex.alphaguide.features.appointmentbooking.domain.AppointmentBookingRepository
import com.sydadex.alphaguide.features.appointmentbooking.domain.MyAppointmentBookingStore
import com.sydadex.alphaguide.features.appointmentbooking.view.ABDamageReportDialogFragment
import com.sydadex.alphaguide.features.appointmentbooking.view.ABDamageReportDialogViewModel
import com.sydadex.alphaguide.features.appointmentbooking.view.ABHomeViewModel
import com.sydadex.alphaguide.features.appointmentbooking.view.findslot.ABFindSlotFragment
import com.sydadex.alphaguide.features.appointmentbooking.view.findslot.ABFindSlotViewModel
import com.sydadex.alphaguide.features.appointmentbooking.view.home.ABHomeFragment
import com.sydadex.alphaguide.features.appointmentbooking.view.mybooking.ABMyBookingFragment
import com.sydadex.alphaguide.features.appointmentbooking.view.mybooking.ABMyBookingViewModel
import com.sydadex.alphaguide.features.appointmentbooking.view.poi.ABPoiFragment
import com.sydadex.alphaguide.features.appointmentbooking.view.summary.ABSummaryFragment
import com.sydadex.alphaguide.features.appointmentbooking.view.summary.ABSummaryViewModel
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appointmentBookingModule = module {
    // Fragments are factories, so each injection yields a new fragment instance and the container
    // caches none of them.
    factory {
        ABDamageReportDialogFragment()
    }
    factory { ABHomeFragment() }
    factory { ABFindSlotFragment() }
    factory { ABPoiFragment() }
    factory { ABSummaryFragment() }
    factory { ABMyBookingFragment() }
    // View models are plain factories, so each get() builds a new instance with its own state.
    // Their constructor arguments are resolved by type from this module or others loaded alongside
    // it.
    factory {
        ABDamageReportDialogViewModel(
            getDamageReportEligibilityUseCase = get()
        )
    }
    factory {
        ABHomeViewModel(
            appointmentBookingRepo = get(),
            mabDataStore = get(),
            getDamageReportEligibilityUseCase = get(),
        )
    }
    factory {
        ABFindSlotViewModel(
            appointmentBookingRepo = get()
        )
    }
    factory {
        ABSummaryViewModel(
            appointmentBookingRepo = get(),
            dataManager = get(),
            mabDataStore = get()
        )
    }
    factory {
        ABMyBookingViewModel(
            mabDataStore = get(),
            appointmentBookingRepo = get()
        )
    }
    // Bound to the interface type, so any request for AppointmentBookingRepository gets this
    // implementation. Because it is a factory, each view model receives its own repository, while
    // all of them share the single store below.
    factory<AppointmentBookingRepository> {
        AppointmentBookingRepositoryImpl(
            settingsRepository = get(),
            myABDataStore = get(),
            api = get()
        )
    }

    // With single, one store lives as long as the container, so every repository and view model
    // reads and writes the same booking data. androidContext() needs Koin to have been started
    // with an Android context; otherwise resolving this binding throws.
    single<MyAppointmentBookingStore> {
        MyAppointmentBookingStoreImpl(
            context = androidContext(),
            coreData = get()
        )
    }

    // The market and language strings are looked up by the qualifiers "selectedMarket" and
    // "currentLanguage", so they must be registered under exactly those names. Because this is a
    // factory, the feature flag is read again each time, so a change of authentication version
    // only affects APIs built afterwards, not ones already held.
    factory {
        buildABApi(
            featureFlagContract = get(),
            authorizationInterceptor = get(),
            appIDInterceptor = get(),
            contentTypeInterceptor = get(),
            languageInterceptor = get(),
            appVersionInterceptor = get(),
            platformInterceptor = get(),
            tokenInterceptor = get(),
            authV1Interceptor = get(),
            market = get(named("selectedMarket")),
            language = get(named("currentLanguage"))
        )
    }
}

/**
 * The transport depends only on featureFlagContract.authenticationVersion. V1 uses
 * authV1Interceptor together with market and language. Every other version ignores those three
 * arguments and uses the remaining interceptors instead.
 */
fun buildABApi(
    featureFlagContract: FeatureFlagContract,
    authorizationInterceptor: AuthorizationInterceptor,
    appIDInterceptor: AppIDInterceptor,
    contentTypeInterceptor: ContentTypeInterceptor,
    languageInterceptor: LanguageInterceptor,
    appVersionInterceptor: AppVersionInterceptor,
    platformInterceptor: PlatformInterceptor,
    tokenInterceptor: TokenInterceptor,
    authV1Interceptor: AuthorizationV1Interceptor,
    market: String,
    language: String
): ABApi {
    // V1 authentication uses the market/language aware service, otherwise the base service with the interceptor chain
    return if (featureFlagContract.authenticationVersion == AuthenticationVersion.V1) {
        // In this branch the base URL and the other seven interceptors are unused.
        AladinApiClient.getV1Service(
            serviceClass = ABApi::class.java,
            interceptor = authV1Interceptor,
            market = market,
            language = language
        )
    } else {
        // tokenInterceptor is passed apart from the list. Inside the list, contentTypeInterceptor
        // comes after languageInterceptor, which differs from the parameter order.
        AladinApiClient.getBaseService(
            baseUrl = "https://prd.appointments.example/api/",
            serviceClass = ABApi::class.java,
            interceptors = listOf<Interceptor>(
                authorizationInterceptor,
                appIDInterceptor,
                languageInterceptor,
                contentTypeInterceptor,
                appVersionInterceptor,
                platformInterceptor,
            ),
            tokenInterceptor = tokenInterceptor
        )
    }
}
