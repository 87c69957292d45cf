/*
 * A Flow that runs upstream through ThreeMonthsCollector, emitting one Boolean per upstream value
 * into the given collector.
 */
package com.sydadex.alphaguide.endofterm.purchase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ThreeMonthsFlow(val upstream: Flow<Any?>): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ThreeMonthsCollector(collector))
    }

}
