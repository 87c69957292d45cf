/*
 * Keeps the features string in a Preferences DataStore and parses the hero config from a bundled
 * asset. Callers observe data as a full Preferences stream, write with addData, which overwrites
 * the single featuresDataKey entry, and wipe with removeData, which clears every key in this
 * store. getHeroes does not touch the DataStore.
 */
package com.sydadex.alphaguide.redesign.features.data.persistent

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.sydadex.alphaguide.redesign.injection.FeaturePreferencesKeys
import com.sydadex.alphaguide.redesign.settings.HeroConfig
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow

class FeaturePersistentData(
    private val context: Context,
    private val featuresDataStore: DataStore<Preferences>
) : FeaturePersistentDataContract {

    override val data: Flow<Preferences>
        get() = featuresDataStore.data

    override suspend fun addData(features: String) {
        featuresDataStore.edit { preferences ->
            preferences[FeaturePreferencesKeys.featuresDataKey] = features
        }
    }

    override suspend fun removeData() {
        featuresDataStore.edit { preferences ->
            preferences.clear()
        }
    }

    /**
     * Opens and parses heroes.json on each call with no caching, so a missing asset throws instead
     * of returning null.
     */
    override fun getHeroes(): HeroConfig? {
        val jsonString = context.assets
            .open("heroes.json")
            .bufferedReader()
            .use { it.readText() }
        val gson = Gson()
        return gson.fromJson(jsonString, HeroConfig::class.java)
    }

}
