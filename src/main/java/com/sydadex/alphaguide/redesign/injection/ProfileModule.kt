/*
 * Wires profile dependencies into Koin: a user repository, MyAlphabetLoader, MyProfileViewModel
 * and a named IO dispatcher. Every constructor argument is filled by get(), so each required type
 * must be defined in a loaded module, or resolution fails when the object is first created.
 */
package com.sydadex.alphaguide.redesign.injection

import com.sydadex.alphaguide.myalphabet.MyAlphabetLoader
import com.sydadex.alphaguide.redesign.profile.MyProfileViewModel
import com.sydadex.alphaguide.repository.user.UserRepository
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val profileModule = module {

    // Bound only to UserRepositoryContract, so a request for the concrete UserRepository type does
    // not match this definition.
    single<UserRepositoryContract> {
        UserRepository(
            authenticationContract = get(),
            myAlphabetLoader = get(),
            settingsRepository = get(),
            emmaUserAttributes = get(),
            userDataStore = get(),
            aladinServiceContract = get(),
            marketRepositoryContract = get(),
        )
    }

    single {
        MyAlphabetLoader(
            dataManager = get(),
            carsRepository = get(),
            myAlphabetContract = get(),
        )
    }

    viewModel {
        MyProfileViewModel(
            userRepository = get(),
            settingsRepository = get(),
            carDeliveryRepository = get(),
            coreData = get(),
            carContract = get(),
            hotlineContract = get(),
            contractUseCase = get()
        )
    }

    // Resolved only with the qualifier named("dispatcher"); an unqualified request for a
    // dispatcher does not match it.
    single(named("dispatcher")) { Dispatchers.IO }
}
