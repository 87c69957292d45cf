/*
 * Blanks the saved session by writing an empty string, so the key stays present.
 */
package com.sydadex.alphaguide.smartrecharge.data

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearSavedSessionAction {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[SmartRechargeRepositoryImpl.smartRechargeSavedSession] = ""
    }
}
