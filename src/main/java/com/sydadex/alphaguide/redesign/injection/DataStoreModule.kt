/*
 * Declares two Koin singleton Preferences DataStores of the same type, told apart only by their
 * named qualifiers, so callers must inject with the matching qualifier.
 */
package com.sydadex.alphaguide.redesign.injection

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier for the analytics store; callers inject it with named(ANALYTICS_DATA_STORE_NAME).
 */
const val ANALYTICS_DATA_STORE_NAME = "analytics_data_store"

// Each store falls back to empty preferences when its file is corrupt.
val dataStoreModule = module {
    // Each store runs file work on Dispatchers.IO; SupervisorJob keeps one failed child from
    // cancelling the whole scope.
    single(named(ANALYTICS_DATA_STORE_NAME)) {
        PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            migrations = emptyList(),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { androidContext().preferencesDataStoreFile("analytics_preferences") }
        )
    }
    // The qualifier is a literal, so injection sites must spell "features_data_store" exactly.
    single(named("features_data_store")) {
        PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            migrations = emptyList(),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { androidContext().preferencesDataStoreFile("features_preferences") }
        )
    }
}
