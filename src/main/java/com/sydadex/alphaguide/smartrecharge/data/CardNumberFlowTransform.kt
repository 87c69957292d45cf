/*
 * Exposes a Preferences flow as a flow of card numbers, mapping every upstream snapshot through
 * CardNumberCollector.
 */
package com.sydadex.alphaguide.smartrecharge.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CardNumberFlowTransform(private val flow: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Nothing runs until collected, and each collection collects the upstream flow afresh.
        flow.collect(CardNumberCollector(collector))
    }
}
