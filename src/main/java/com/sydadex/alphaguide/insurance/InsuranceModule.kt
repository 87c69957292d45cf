/*
 * Registers Koin factories, so each injection builds a fresh InsuranceRepository from the Android
 * context and AladinServiceContract, and a fresh InsuranceViewModel.
 */
package com.sydadex.alphaguide.insurance

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val insuranceModule = module {
    factory {
        InsuranceRepository(
            androidContext(),
            get<AladinServiceContract>()
        )
    }
    factory { InsuranceViewModel(get()) }
}
