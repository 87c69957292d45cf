/*
 * Writes the session JSON given at construction under the saved-session key; the string is neither
 * checked nor parsed here.
 */
package com.sydadex.alphaguide.smartrecharge.data

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveSessionAction(private val jsonString: String) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[SmartRechargeRepositoryImpl.smartRechargeSavedSession] = jsonString
    }
}
