/*
 * Registers the app's dependency graph as one Koin module. Most repositories, providers and use
 * cases are singletons, built lazily on first request and then shared. View models get one
 * instance per owning scope, and the feature persistence object is rebuilt on every request. Each
 * bare get() picks its dependency by the constructor parameter's type, so definitions here rely on
 * each other by type, not by order.
 */
package com.sydadex.alphaguide.redesign.injection

import android.app.Application
import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.appointmentbooking.domain.usecase.GetDamageReportEligibilityUseCase
import com.sydadex.alphaguide.car.CarsRepository
import com.sydadex.alphaguide.car.domain.CarContract
import com.sydadex.alphaguide.contract.domain.AlphabetFetchUseCaseContract
import com.sydadex.alphaguide.contract.domain.ContractRepositoryContract
import com.sydadex.alphaguide.contract.domain.ContractUseCase
import com.sydadex.alphaguide.core.SharedPreferencesManagerContract
import com.sydadex.alphaguide.core.data.AuthenticationRepository
import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.core.domain.AuthenticationContract
import com.sydadex.alphaguide.core.theme.ColorRepository
import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.data.DataManagerImpl
import com.sydadex.alphaguide.data.EmmaUserAttributes
import com.sydadex.alphaguide.data.EmmaUserAttributesContract
import com.sydadex.alphaguide.data.MyAlphabetContract
import com.sydadex.alphaguide.featureflag.FeatureFlagContract
import com.sydadex.alphaguide.featureflag.FeatureFlagRepository
import com.sydadex.alphaguide.onboarding.data.HomeProvider
import com.sydadex.alphaguide.onboarding.data.UserAuthenticationContract
import com.sydadex.alphaguide.onboarding.domain.UserLoginUseCase
import com.sydadex.alphaguide.onboarding.domain.contract.CodeVerifierContract
import com.sydadex.alphaguide.onboarding.domain.contract.ConsentContract
import com.sydadex.alphaguide.onboarding.domain.contract.GetConsentUseCase
import com.sydadex.alphaguide.onboarding.domain.contract.HomeContract
import com.sydadex.alphaguide.onboarding.domain.contract.UserLogoutUseCase
import com.sydadex.alphaguide.redesign.AuthenticationViewModel
import com.sydadex.alphaguide.redesign.MainViewModel
import com.sydadex.alphaguide.redesign.TermsChangedViewModel
import com.sydadex.alphaguide.redesign.composeviews.ConnectionViewModel
import com.sydadex.alphaguide.redesign.emma.EmmaNativeAdTriggerUseCase
import com.sydadex.alphaguide.redesign.features.data.cardelivery.CarDeliveryRepository
import com.sydadex.alphaguide.redesign.features.data.persistent.FeaturePersistentData
import com.sydadex.alphaguide.redesign.features.data.persistent.FeaturePersistentDataContract
import com.sydadex.alphaguide.redesign.settings.HotlineContract
import com.sydadex.alphaguide.redesign.settings.HotlineRepository
import com.sydadex.alphaguide.redesign.settings.HotlineViewModel
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.repository.user.MarketRepository
import com.sydadex.alphaguide.repository.user.MarketRepositoryContract
import com.sydadex.alphaguide.repository.user.MyAlphabetProvider
import com.sydadex.alphaguide.repository.user.UserContract
import com.sydadex.alphaguide.repository.user.UserDataRepository
import com.sydadex.alphaguide.repository.user.UserDataStore
import com.sydadex.alphaguide.repository.user.UserDataStoreContract
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import com.sydadex.alphaguide.settings.SettingsViewModel
import com.sydadex.alphaguide.utils.NetworkConnectivityService
import com.sydadex.alphaguide.utils.NetworkConnectivityServiceImpl
import com.sydadex.alphaguide.utils.PlayUpdateChecker
import com.sydadex.alphaguide.utils.PlayUpdateCheckerImpl
import com.sydadex.alphaguide.utils.SettingsUtils
import com.google.gson.Gson

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val appModule =
    module {
        // androidContext() needs a context registered at Koin startup, otherwise resolving this
        // definition throws.
        single<DataManager> { DataManagerImpl(androidContext(), get()) }
        single<EmmaUserAttributesContract> { EmmaUserAttributes(get()) }
        // Koin caches whatever the repository's own instance accessor returns, so callers of
        // either path share that object.
        single<CarContract> { CarsRepository.getCarsRepoInstance(androidContext()) }
        // The last argument is a Lazy from inject(), so its dependency is resolved only when the
        // repository first reads it, not while the repository is built.
        single<SettingsRepository> { SettingsRepository(get(), get(), get(), get(), inject()) }
        single<MyAlphabetContract> { MyAlphabetProvider(get(), get()) }
        single<MarketRepositoryContract> {
            MarketRepository(androidContext(), get())
        }
        single<PlayUpdateChecker> { PlayUpdateCheckerImpl(get(), get()) }
        single<NetworkConnectivityService> { NetworkConnectivityServiceImpl(androidContext(), get()) }
        single<FeatureFlagContract> { FeatureFlagRepository(get()) }
        single<ColorRepository> { ColorRepository(get()) }
        single<HotlineContract> { HotlineRepository(get()) }
        single { GetDamageReportEligibilityUseCase(get(), get()) }
        // Built by the viewModel DSL, so each owning scope gets its own instance that is cleared
        // with it, unlike the shared singletons above.
        viewModel { HotlineViewModel(get(), get()) }

        viewModel {
            // Nine positional arguments, each resolved by its parameter's type; if two parameters
            // share a type they receive the same unqualified definition.
            MainViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        viewModel { AuthenticationViewModel(get()) }
        viewModel { TermsChangedViewModel(get(), get()) }
        viewModel { ConnectionViewModel(get()) }
        viewModel { SettingsViewModel(get(), get(), get()) }

        // Kept as one shared instance, so any state it holds lives for the whole container.
        single { UserLogoutUseCase(get(), get(), get(), get(), get(), get()) }
        single { GetConsentUseCase(get(), get()) }
        single<AuthenticationContract> { AuthenticationRepository(get()) }
        single<HomeContract> { HomeProvider(get(), get(), get()) }
        // One Gson instance is shared by every definition that asks for Gson.
        single { Gson() }
        single { EmmaNativeAdTriggerUseCase() }

        single<UserContract> { UserDataRepository(get()) }
        // Obtained through the store's own instance accessor rather than a constructor, with its
        // second argument resolved by type.
        single<UserDataStoreContract> { UserDataStore.getUserDataStoreInstance(androidContext(), get()) }

        // Read once, on first request, then cached, so later changes to the market setting are not
        // seen through this value; consumers must ask with the same qualifier, because an
        // unqualified get() does not match a named definition.
        single(qualifier = named("selectedMarket")) { SettingsUtils.getMarket(androidContext()).code }
        // Like the market code, the device language is captured on first request and not refreshed
        // while the container lives.
        single(qualifier = named("currentLanguage")) { SettingsUtils.getDeviceLanguage() }

        // Six dependencies are resolved by type from definitions in this module or other loaded
        // modules.
        single {
            ContractUseCase(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        // factory returns a new FeaturePersistentData on each get, but the DataStore it wraps is
        // resolved each time from the same named definition.
        factory<FeaturePersistentDataContract> {
            val context = get<Context>()
            // Requires a DataStore<Preferences> registered under exactly this name, or resolution
            // fails when the factory runs.
            val dataStore = get<DataStore<Preferences>>(named("features_data_store"))
            FeaturePersistentData(context, dataStore)
        }
    }
