/*
 * Wires the fines feature into Koin, from view models through use cases down to one repository.
 */
package com.sydadex.alphaguide.fines

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val finesModule = module {
    viewModel { FinesViewModel(get()) }
    viewModel { FineDetailsViewModel(get(), get(), get(), get()) }
    factory { GetFinesListUseCase(get()) }
    factory { GetFineDetailsUseCase(get()) }
    factory { GetFineDocumentUseCase(get()) }
    factory { GetFinePaymentUrlUseCase(get()) }
    factory<FinePdfUtilsContract> { FinePdfUtils(context = androidContext()) }
    // single gives every consumer the same repository instance, while the factory entries above
    // build a new object on each injection.
    single<FinesRepository> { FinesRepositoryImpl(get(), get()) }
}
