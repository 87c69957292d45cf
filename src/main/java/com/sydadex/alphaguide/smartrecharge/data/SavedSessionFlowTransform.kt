/*
 * Exposes a Preferences flow as a flow of saved sessions, parsing every upstream snapshot through
 * SavedSessionCollector.
 */
package com.sydadex.alphaguide.smartrecharge.data

import androidx.datastore.preferences.core.Preferences

import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionFragmentArguments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SavedSessionFlowTransform(private val flow: Flow<Preferences>) :
    Flow<SmartRechargeSessionFragmentArguments?> {
    override suspend fun collect(collector: FlowCollector<SmartRechargeSessionFragmentArguments?>) {
        // Each collection collects the upstream flow afresh, so later preference changes arrive as
        // new, possibly null, sessions.
        flow.collect(SavedSessionCollector(collector))
    }
}
