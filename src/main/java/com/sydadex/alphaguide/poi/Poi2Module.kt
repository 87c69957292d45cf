/*
 * Declares Koin factories, so each lookup builds a new presenter, loader or view model.
 */
package com.sydadex.alphaguide.poi

import android.app.Application

import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.repository.user.UserRepositoryContract

import org.koin.dsl.module

val poiModule = module {
    // The interactor is passed in as the first definition parameter.
    factory<PoiMvp.Presenter> { (interactor: PoiInteractor) -> PoiPresenter(interactor) }

    // DataManager, Application and UserRepositoryContract must be defined in some loaded module,
    // or resolution fails when requested.
    factory<PoiLoader> {
        PoiLoader(dataManager = get<DataManager>())
    }

    factory<PoiViewModel> {
        PoiViewModel(
            application = get<Application>(),
            userRepository = get<UserRepositoryContract>()
        )
    }
}
