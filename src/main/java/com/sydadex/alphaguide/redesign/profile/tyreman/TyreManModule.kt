/*
 * Registers the tyre management dependencies with Koin. TyreViewModel is created through Koin's
 * viewModel scope with a FetchTyreManDataUseCase, and a new use case is built per request around
 * one shared TyreManRepositoryImpl. That repository is built from the settings repository and the
 * service contract.
 */
package com.sydadex.alphaguide.redesign.profile.tyreman

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.redesign.profile.tyreman.data.TyreManRepositoryImpl
import com.sydadex.alphaguide.redesign.profile.tyreman.domain.FetchTyreManDataUseCase
import com.sydadex.alphaguide.redesign.profile.tyreman.domain.TyreManRepository
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val tyreManModule = module {
    viewModel {
        TyreViewModel(get<FetchTyreManDataUseCase>())
    }
    factory {
        FetchTyreManDataUseCase(get<TyreManRepository>())
    }
    single<TyreManRepository> {
        TyreManRepositoryImpl(
            get<SettingsRepository>(),
            get<AladinServiceContract>()
        )
    }
}
