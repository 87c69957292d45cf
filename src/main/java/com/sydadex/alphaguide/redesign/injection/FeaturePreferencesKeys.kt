/*
 * Holds names for a DataStore of feature preferences, and the string key under which the features
 * data is stored.
 */
package com.sydadex.alphaguide.redesign.injection

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

object FeaturePreferencesKeys {

    const val FEATURES_PREFERENCES = "features_preferences"
    const val FEATURES_DATA_STORE_NAME: String = "features_data_store"

    val featuresDataKey: Preferences.Key<String> = stringPreferencesKey("features_data")
}
