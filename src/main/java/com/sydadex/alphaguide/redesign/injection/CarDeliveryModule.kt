/*
 * Wires car delivery into Koin: a process-wide DataStore named "cardelivery" backs the preference
 * store, which the repository uses along with the service contract, and the view model gets the
 * repository. Koin resolves each get lazily, so declaration order inside the module does not
 * matter.
 */
package com.sydadex.alphaguide.redesign.injection

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.cardelivery.CarDeliveryViewModel
import com.sydadex.alphaguide.redesign.features.data.cardelivery.CarDeliveryPreference
import com.sydadex.alphaguide.redesign.features.data.cardelivery.CarDeliveryPreferenceContract
import com.sydadex.alphaguide.redesign.features.data.cardelivery.CarDeliveryRepository
import com.sydadex.alphaguide.redesign.features.data.cardelivery.CarDeliveryRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

// A corrupt preferences file is replaced with empty preferences.
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "cardelivery",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)

/**
 * Needs an AladinServiceContract binding from another loaded module, or resolving the repository
 * fails.
 */
val carDeliveryModule = module {
    // factory builds a new view model on every request, but all of them share the one repository
    // below.
    factory { CarDeliveryViewModel(get<CarDeliveryRepository>()) }
    single<CarDeliveryRepository> {
        CarDeliveryRepositoryImpl(get<AladinServiceContract>(), get<CarDeliveryPreferenceContract>())
    }
    // The property delegate keeps one DataStore per process for this name, so every resolution
    // reads the same file.
    single<CarDeliveryPreferenceContract> {
        CarDeliveryPreference(androidContext().dataStore)
    }
}
