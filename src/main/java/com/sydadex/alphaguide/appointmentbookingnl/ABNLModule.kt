/*
 * Koin factories create a new view model and use case per injection, resolved by type.
 */
package com.sydadex.alphaguide.appointmentbookingnl

import org.koin.core.module.Module
import org.koin.dsl.module

val abnlModule: Module = module {
    factory { ABNLHomeViewModel(getABNLServicesUseCase = get()) }

    factory { GetABNLServicesUseCase(aladinServiceContract = get()) }
}
