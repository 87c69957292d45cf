/*
 * Opens an EncryptedSharedPreferences file named by PREFS_KEY_SENSITIVE_DATA under an AES256-GCM
 * master key. Key names are encrypted with AES256-SIV and values with AES256-GCM, and callers read
 * and write through securePrefs like ordinary SharedPreferences.
 */
package com.sydadex.alphaguide.core.data

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class EncryptedSharedPreferencesManager(context: Context) {
    val securePrefs: SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            PREFS_KEY_SENSITIVE_DATA,
            MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    companion object {
        const val PREFS_KEY_SENSITIVE_DATA  = "sensitive_data.txt"
    }
}
