/*
 * Declares the Koin bindings for the purchase-car flow. View models and use cases are factories,
 * built anew on each request. The repository and its named SharedPreferences are singletons, so
 * every consumer shares their state. Each get() resolves a constructor argument by its type.
 */
package com.sydadex.alphaguide.endofterm.purchase

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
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
    single(named(EndOfTermPurchaseCarData.SHARED_PREFERENCES_KEY_PURCHASE_CAR_STORE)) {
        // Qualified by name, so it does not override the SmartPay SharedPreferences; the repository
        // below asks for it by the same name.
        androidContext().getSharedPreferences(
            "SHARED_PREFERENCES_KEY_PURCHASE_CAR_STORE",
            Context.MODE_PRIVATE
        )
    }
    // This is registered under the interface type, so every get() that asks for
    // PurchaseCarRepository receives this single instance, backed by the named preferences.
    single<PurchaseCarRepository> {
        EndOfTermPurchaseCarData(
            sharedPreferences = get(named(EndOfTermPurchaseCarData.SHARED_PREFERENCES_KEY_PURCHASE_CAR_STORE))
        )
    }

    //use cases
    factory {
        // Each injection builds a fresh use case that reuses the singleton repository.
        PostEndOfTermPurchaseCarUseCase(
            purchaseCarRepository = get(),
            aladinServiceContract = get(),
            purchaseCarDao = get()
        )
    }
    factory {
        GetEndOfTermPurchaseCarStatusUseCase(purchaseCarRepository = get())
    }
    factory {
        CheckSavedPurchaseCarRequestsUseCase(
            myAlphabetContract = get(),
            purchaseCarDao = get()
        )
    }
}
