/*
 * Wraps an upstream Boolean flow; each collect collects upstream again through
 * MileageUpdateFilterCollector, so only false values arrive.
 */
package com.sydadex.alphaguide.mileageupdate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MileageUpdateErrorFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MileageUpdateFilterCollector<Boolean>(collector))
    }

}
