/*
 * Wraps a downstream collector and drops true values, so a stream of only true values never
 * reaches it.
 */
package com.sydadex.alphaguide.mileageupdate

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the false values.
internal class MileageUpdateFilterCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            collector.emit(value)
        }
    }
}
