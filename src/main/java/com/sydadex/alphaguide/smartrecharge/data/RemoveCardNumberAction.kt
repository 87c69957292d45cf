/*
 * Blanks the card number instead of removing the key; readers get an empty string either way.
 */
package com.sydadex.alphaguide.smartrecharge.data

import androidx.datastore.preferences.core.MutablePreferences

internal class RemoveCardNumberAction {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[SmartRechargeRepositoryImpl.smartRechargeCardNumberKey] = ""
    }
}
