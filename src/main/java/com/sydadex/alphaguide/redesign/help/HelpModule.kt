/*
 * Registers help-screen dependencies with Koin: a single shared HelpRepository, and a
 * HelpViewModel that receives that repository.
 */
package com.sydadex.alphaguide.redesign.help

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val helpModule = module {

    single {
        HelpRepository(context = get(),marketRepositoryContract = get(),aladinServiceContract = get())
    }
    viewModel {
        HelpViewModel(
            application = get(),
            helpRepository = get(),
        )
    }
}
