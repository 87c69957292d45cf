package com.sydadex.alphaguide.redesign.features

import com.sydadex.alphaguide.redesign.features.data.FeaturesRepository
import com.sydadex.alphaguide.redesign.features.data.FeaturesRepositoryImpl
import com.sydadex.alphaguide.redesign.features.data.persistent.FeaturePersistentData
import com.sydadex.alphaguide.redesign.features.data.persistent.FeaturePersistentDataContract
import com.sydadex.alphaguide.redesign.features.domain.usecase.GetAllRidesUseCase
import com.sydadex.alphaguide.redesign.features.domain.usecase.GetHeroCardAndFeatureUseCase
import com.sydadex.alphaguide.redesign.features.domain.usecase.RidesExporter
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin DI module for the features screen.
 *
 * Provides:
 * - FeaturesRepository: Core business logic (single)
 * - FeaturePersistentData: DataStore persistence (factory)
 * - GetHeroCardAndFeatureUseCase: Primary data fetcher (factory)
 * - GetAllRidesUseCase: Unified rides from all sources (factory)
 * - RidesExporter: Rides export (factory)
 * - FeaturesViewModel: UI state management (viewModel)
 *
 * Dependencies resolved from other modules:
 * - UserRepositoryContract
 * - SharedPreferencesManagerContract
 * - SettingsRepository
 * - GetDamageReportEligibilityUseCase
 * - HotlineContract
 * - AladinServiceContract
 * - EmmaNativeAdTriggerUseCase
 * - AuthenticationContract
 */
val featuresModule = module {

    // Repository
    single<FeaturesRepositoryImpl> {
        // Registered as a single instance, so every consumer resolving this type shares one
        // object, and any state it holds lasts as long as the Koin container.
        FeaturesRepository(
            featurePersistentDataContract = get(),
            userRepository = get(),
            settingsRepository = get(),
            aladinServiceContract = get(),
            getDamageReportEligibilityUseCase = get()
        )
    }

    // Persistent data: DataStore access
    factory<FeaturePersistentDataContract> {
        // A new instance is built on each injection. The DataStore is looked up by the
        // "features_data_store" qualifier, which must match the name on its own definition
        // exactly; otherwise Koin fails at runtime when this is first resolved, not at startup.
        FeaturePersistentData(
            context = get(),
            featuresDataStore = get(qualifier = named("features_data_store"))
        )
    }

    // UseCase: Get hero card and feature status
    factory { GetHeroCardAndFeatureUseCase(
        featuresRepository = get(),
        userRepository = get(),
        getAllRidesUseCase = get()
    ) }

    // UseCase: Get all rides from all sources
    factory { GetAllRidesUseCase(
        context = androidContext(),
        sharedPreferencesManager = get()
    ) }

    // Exporter: Export rides
    factory { RidesExporter(context = get()) }

    // ViewModel: UI state management
    viewModel { FeaturesViewModel(
        authenticationContract = get(),
        getHeroCardAndFeatureUseCase = get(),
        getAllRidesUseCase = get(),
        userRepository = get(),
        ridesExporter = get(),
        sharedPreferencesManagerContract = get(),
        hotlineContract = get(),
        aladinServiceContract = get(),
        emmaNativeAdTriggerUsecase = get()
    ) }
}
