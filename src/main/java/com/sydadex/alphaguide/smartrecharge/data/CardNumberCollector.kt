/*
 * Maps each Preferences snapshot to the stored card number and forwards it downstream.
 */
package com.sydadex.alphaguide.smartrecharge.data

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class CardNumberCollector(private val collector: FlowCollector<String>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key becomes an empty string, so collectors never receive null.
        val stringValue = value[SmartRechargeRepositoryImpl.smartRechargeCardNumberKey].orEmpty()
        collector.emit(stringValue)
    }
}
