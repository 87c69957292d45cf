/*
 * For each ad ID, a non-empty value is logged and passed to the activity's getNativeAd, while an
 * empty one only logs a warning.
 */
package com.sydadex.alphaguide.redesign

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class EmmaNativeAdIdCollector(
    private val activity: Main2Activity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            Timber.d("Main2Activity", "Emma Native Ad ID: $value")
            activity.getNativeAd(value)
        } else {
            Timber.w("Main2Activity", "Emma Native Ad ID is empty")
        }
    }
}
