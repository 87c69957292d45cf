/*
 * Boolean keys for reading and writing flags in a Preferences DataStore.
 */
package com.sydadex.alphaguide.redesign.injection

import androidx.datastore.preferences.core.booleanPreferencesKey

object AnalyticsPreferencesKeys {
    val APP_OPENED_BEFORE = booleanPreferencesKey("app_opened_before")
    val ANALYTICS_OPT_IN = booleanPreferencesKey("analytics_opt_in")
}
