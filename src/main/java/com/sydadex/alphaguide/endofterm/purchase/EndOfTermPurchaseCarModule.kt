package com.sydadex.alphaguide.endofterm.purchase

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val endOfTermPurchaseCarModule = module {
    factory {
        EndOfTermPurchaseViewModel(
            checkInitialPurchaseRequest = get(),
            initialPurchaseRequest = get(),
            savedPurchaseRequests = get(),
            purchaseCarRepository = get()
        )
    }

    factory {
        PurchaseCarComeBackLaterViewModel(get())
    }

    factory {
        PurchaseCarSuccessViewModel(get())
    }

    factory {
        PurchaseCarHasEnquiryViewModel(get())
    }


    //repository
    single {
        // Bound by type, so every SharedPreferences get() in this graph, including the repository
        // below, receives this file.
        androidContext().getSharedPreferences(
            "SHARED_PREFERENCES_KEY_PURCHASE_CAR_STORE",
            Context.MODE_PRIVATE
        )
    }
    // A single, so all use cases and view models share one repository over that file.
    single<PurchaseCarRepository> {
        EndOfTermPurchaseCarData(
            preferences = get()
        )
    }

    //use cases
    factory {
        PostEndOfTermPurchaseCarUseCase(
            repository = get(),
            sendInitialPurchaseRequest = get(),
            purchaseCarDao = get()
        )
    }
    factory {
        GetEndOfTermPurchaseCarStatusUseCase(repository = get())
    }
    factory {
        CheckSavedPurchaseCarRequestsUseCase(
            datastore = get(),
            purchaseCarDao = get()
        )
    }
}
