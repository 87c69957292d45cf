/*
 * Registers the mileage tracker analytics use case as a factory, rebuilt on each request, and the
 * shared preferences manager as a singleton.
 */
package com.sydadex.alphaguide.redesign.injection

import com.sydadex.alphaguide.core.SharedPreferencesManager
import com.sydadex.alphaguide.rideregistration.domain.MileageTrackerAnalyticsUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val mileageTrackerModule = module {
    factory { MileageTrackerAnalyticsUseCase(sharedPreferencesManagerContract = get()) }
    single { SharedPreferencesManager(context = androidContext()) }
}
