/*
 * Writes the card number given at construction into the preferences passed to invoke, replacing
 * any earlier value.
 */
package com.sydadex.alphaguide.smartrecharge.data

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveCardNumberAction(private val cardNumber: String) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[SmartRechargeRepositoryImpl.smartRechargeCardNumberKey] = cardNumber
    }

}
