/*
 * Persists car-delivery screen state in a Preferences DataStore: two one-way "screen shown" flags
 * and the last detailed status, stored by enum name. Flag readers are flows that emit again on
 * every store change, while the status reader takes one snapshot. Writes go through dataStore.edit
 * on the injected dispatcher.
 */
package com.sydadex.alphaguide.redesign.features.data.cardelivery

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.sydadex.alphaguide.cardelivery.view.CarDeliveryDetailedStatus

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class CarDeliveryPreference(
    private val dataStore: DataStore<Preferences>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CarDeliveryPreferenceContract {

    /**
     * Emits false until set, and nothing here ever writes false.
     */
    override fun hasRegisteredScreenShown(): Flow<Boolean> =
        dataStore.data.map { prefs ->
            prefs[PREF_KEY_CAR_DELIVERY_REGISTERED_SCREEN_SHOWN] ?: false
        }

    /**
     * As with the registered flag, an absent key reads as false, and only setDeliveredScreenShown
     * writes this key.
     */
    override fun hasDeliveredScreenShown(): Flow<Boolean> =
        dataStore.data.map { prefs ->
            prefs[PREF_KEY_CAR_DELIVERY_DELIVERED_SCREEN_SHOWN] ?: false
        }

    override suspend fun setRegisteredScreenShown() {
        // edit is an atomic read-modify-write; the dispatcher only decides which thread calls it.
        withContext(dispatcher) {
            dataStore.edit { prefs ->
                prefs[PREF_KEY_CAR_DELIVERY_REGISTERED_SCREEN_SHOWN] = true
            }
        }
    }

    override suspend fun setDeliveredScreenShown() {
        withContext(dispatcher) {
            dataStore.edit { prefs ->
                prefs[PREF_KEY_CAR_DELIVERY_DELIVERED_SCREEN_SHOWN] = true
            }
        }
    }

    override suspend fun clearAllStoredData() {
        withContext(dispatcher) {
            // Removes every key in this store, not only the three below, so both flags then read
            // false and getSavedStatus returns null.
            dataStore.edit { prefs -> prefs.clear() }
        }
    }

    /**
     * Stores status.name, so renaming an enum constant orphans values already saved.
     */
    override suspend fun setSavedStatus(status: CarDeliveryDetailedStatus) {
        withContext(dispatcher) {
            dataStore.edit { prefs ->
                prefs[PREF_KEY_CAR_DELIVERY_SAVED_STATUS] = status.name
            }
        }
    }

    /**
     * A missing key yields null; valueOf throws IllegalArgumentException if the stored name
     * matches no constant.
     */
    override suspend fun getSavedStatus(): CarDeliveryDetailedStatus? =
        dataStore.data
            .map { prefs ->
                prefs[PREF_KEY_CAR_DELIVERY_SAVED_STATUS]
                    ?.let { CarDeliveryDetailedStatus.valueOf(it) }
            }
            .firstOrNull()

    /**
     * These names are the stored identifiers; renaming one makes its earlier value unreachable.
     */
    companion object {
        val PREF_KEY_CAR_DELIVERY_REGISTERED_SCREEN_SHOWN = booleanPreferencesKey(
            name = "carDeliveryRegisteredScreenShown"
        )

        val PREF_KEY_CAR_DELIVERY_DELIVERED_SCREEN_SHOWN = booleanPreferencesKey(
            name = "carDeliveryDeliveredScreenShown"
        )

        val PREF_KEY_CAR_DELIVERY_SAVED_STATUS = stringPreferencesKey(
            name = "carDeliverySavedStatus"
        )
    }
}
