/*
 * Koin module that supplies the connect-contract onboarding screen with its fragment, its view
 * model and the use cases and repository that view model needs.
 */
package com.sydadex.alphaguide.onboarding.injection

import com.sydadex.alphaguide.QRConnectionPrerequisiteChecker
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.contract.data.ContractRepository
import com.sydadex.alphaguide.contract.domain.AlphabetFetchUseCase
import com.sydadex.alphaguide.contract.domain.AlphabetFetchUseCaseContract
import com.sydadex.alphaguide.contract.domain.ContractRepositoryContract
import com.sydadex.alphaguide.contract.domain.GetContractQRVersionNumber
import com.sydadex.alphaguide.myalphabet.GetContractSchemeUseCase
import com.sydadex.alphaguide.onboarding.contract.ConnectContractFragment
import com.sydadex.alphaguide.onboarding.contract.ConnectContractViewModel
import com.sydadex.alphaguide.repository.user.MarketRepositoryContract
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val connectContractModule =
    module {
        factory { ConnectContractFragment() }

        // Each untyped get() takes its type from the matching constructor parameter, so every such
        // type must be registered in a loaded module or creation fails at runtime.
        viewModel {
            ConnectContractViewModel(
                get<MarketRepositoryContract>(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }

        // A factory builds a new instance on every request.
        factory { GetContractSchemeUseCase() }

        factory { QRConnectionPrerequisiteChecker(get(), get()) }

        factory { GetContractQRVersionNumber() }
        // A single is shared by all requesters, and it is bound only to the contract interface.
        single<AlphabetFetchUseCaseContract> { AlphabetFetchUseCase(get(), get()) }

        single<ContractRepositoryContract> { ContractRepository(get<AladinServiceContract>()) }
    }
