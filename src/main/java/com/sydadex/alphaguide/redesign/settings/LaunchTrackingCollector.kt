/*
 * Reads the JSON string stored under the repository's launch tracking key from each preferences
 * snapshot, decodes it with Gson and passes the entity on to the wrapped collector.
 */
package com.sydadex.alphaguide.redesign.settings

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

class LaunchTrackingCollector(
    private val collector: FlowCollector<LaunchTrackingEntity?>,
    private val repository: SettingsRepository
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val currentTrackingData = value[repository.launchTrackingDataKey]
        val launchTracking = if (currentTrackingData != null) {
            Gson().fromJson(
                currentTrackingData,
                LaunchTrackingEntity::class.java
            )
        } else {
            // A missing key passes null downstream instead of a default entity, and callers supply
            // their own default.
            null
        }
        collector.emit(launchTracking)
    }
}
