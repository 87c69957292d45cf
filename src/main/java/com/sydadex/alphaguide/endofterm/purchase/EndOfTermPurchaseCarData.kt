/*
 * Keeps one submitted purchase-form date in SharedPreferences under a single key. The setter
 * writes it, the getter reads it back, and the has-check tests whether the key exists.
 */
package com.sydadex.alphaguide.endofterm.purchase

import android.content.SharedPreferences
import androidx.core.content.edit

class EndOfTermPurchaseCarData(
    private val sharedPreferences: SharedPreferences
) : PurchaseCarRepository {

    override suspend fun setSubmittedPurchaseCarFormRequestDate(submittedDate: String) =
        sharedPreferences.edit {
            putString(
                SHARED_PREFERENCES_KEY_PURCHASE_CAR_FORM_DATE,
                submittedDate
            )
        }

    override suspend fun getSubmittedPurchaseCarFormRequestDate(): String {
        hasSubmittedPurchaseCarFormRequestDate()
        // Returns "" when the key is absent, and orEmpty also maps a null result to "".
        return sharedPreferences.getString(
            SHARED_PREFERENCES_KEY_PURCHASE_CAR_FORM_DATE,
            ""
        ).orEmpty()
    }

    /**
     * True once any value, even "", has been written under the key.
     */
    override suspend fun hasSubmittedPurchaseCarFormRequestDate() =
        sharedPreferences.contains(SHARED_PREFERENCES_KEY_PURCHASE_CAR_FORM_DATE)

    companion object {
        const val SHARED_PREFERENCES_KEY_PURCHASE_CAR_STORE = "SHARED_PREFERENCES_KEY_PURCHASE_CAR_STORE"
        const val SHARED_PREFERENCES_KEY_PURCHASE_CAR_FORM_DATE = "SHARED_PREFERENCES_KEY_PURCHASE_CAR_FORM_DATE"
    }
}
