/*
 * Registers the drivers journal classes with Koin. The repository is one shared instance, each
 * view model is built anew on every request, and constructor arguments are resolved through get().
 */
package com.sydadex.alphaguide.driversjournal

import org.koin.core.module.Module
import org.koin.dsl.module

val driverJournalModule: Module = module {
    single { DriversJournalRepository(get(), get()) }
    factory { DriversJournalViewModel(get()) }
    factory {
        MileageReportViewModel(get(), get())
    }
    factory {
        ReportHistoryViewModel(get(), get())
    }
    factory {
        MileageReportOverviewViewModel(get())
    }
    factory {
        CongestionReportViewModel(get(), get())
    }
    factory {
        FuelReportOverviewViewModel(get())
    }
}
