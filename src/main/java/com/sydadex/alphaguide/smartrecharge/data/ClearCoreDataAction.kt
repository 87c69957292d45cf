/*
 * Removes every stored preference, including card number and saved session.
 */
package com.sydadex.alphaguide.smartrecharge.data

import androidx.datastore.preferences.core.MutablePreferences

internal class ClearCoreDataAction {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences.clear()
    }
}
