/*
 * Keeps an experimental dark mode flag under one preferences key, defaulting to false when unset.
 * It offers a read-write property over an injected contract and a read-only composable getter.
 */
package com.sydadex.alphaguide.core.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.sydadex.alphaguide.core.SharedPreferencesManager
import com.sydadex.alphaguide.core.SharedPreferencesManagerContract

private const val EXPERIMENTAL_DARK_MODE = "EXPERIMENTAL_DARK_MODE"

class ColorRepository(private val sharedPreferencesManagerContract: SharedPreferencesManagerContract) {
    var experimentalDarkMode: Boolean
        get() = sharedPreferencesManagerContract.getBoolean(EXPERIMENTAL_DARK_MODE, false)
        set(value) {
            sharedPreferencesManagerContract.edit { putBoolean(EXPERIMENTAL_DARK_MODE, value) }
        }

    companion object {
        val experimentalDarkMode: Boolean
            @Composable
            get() {
                val context = LocalContext.current
                // Builds a new manager from the application context on every read. The result is a
                // plain Boolean, not Compose state, so a later write does not recompose readers by
                // itself.
                val sharedPreferencesManager = SharedPreferencesManager(context.applicationContext)
                return sharedPreferencesManager.getBoolean(EXPERIMENTAL_DARK_MODE, false)
            }
    }
}
