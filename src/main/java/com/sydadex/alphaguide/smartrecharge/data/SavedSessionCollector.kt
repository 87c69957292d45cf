/*
 * Turns each Preferences snapshot into a saved session parsed from JSON, or null, and forwards it
 * downstream.
 */
package com.sydadex.alphaguide.smartrecharge.data

import androidx.datastore.preferences.core.Preferences

import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionFragmentArguments
import com.google.gson.Gson

import kotlinx.coroutines.flow.FlowCollector

class SavedSessionCollector(
    private val collector: FlowCollector<SmartRechargeSessionFragmentArguments?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val savedSessionString = value[SmartRechargeRepositoryImpl.smartRechargeSavedSession]
        // A missing key yields null without calling Gson; otherwise a new Gson parses the value on
        // every emission, and malformed JSON throws out of emit.
        val savedSession = savedSessionString?.let {
            Gson().fromJson(
                savedSessionString,
                SmartRechargeSessionFragmentArguments::class.java
            )
        }
        collector.emit(savedSession)
    }
}
