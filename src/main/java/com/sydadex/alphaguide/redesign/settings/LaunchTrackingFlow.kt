/*
 * Turns a preferences flow into a flow of decoded launch tracking entities. Each collect starts a
 * new upstream collection through a LaunchTrackingCollector.
 */
package com.sydadex.alphaguide.redesign.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LaunchTrackingFlow(
    private val upstream: Flow<Preferences>,
    private val repository: SettingsRepository
) : Flow<LaunchTrackingEntity?> {

    override suspend fun collect(collector: FlowCollector<LaunchTrackingEntity?>) {
        upstream.collect(LaunchTrackingCollector(collector, repository))
    }
}
