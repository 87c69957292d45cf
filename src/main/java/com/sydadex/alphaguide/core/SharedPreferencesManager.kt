/*
 * Implements the preferences contract on one private SharedPreferences file. Reads delegate to the
 * platform, either with a caller default or through the infix helpers' defaults. edit runs the
 * block on a fresh editor and applies it.
 */
package com.sydadex.alphaguide.core

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesManager(
    context: Context,
) : SharedPreferencesManagerContract {
    companion object {
        const val SHARED_PREFERENCES_NAME = "AladinPreferences"
    }

    /**
     * Opened once at construction; Koin registers this class as a single, so the whole app shares
     * this instance.
     */
    override val sharedPref: SharedPreferences =
        context.getSharedPreferences(
            SHARED_PREFERENCES_NAME,
            Context.MODE_PRIVATE,
        )

    override fun getString(key: String): String {
        return sharedPref getString key
    }

    override fun getString(key: String, defaultValue: String): String {
        // When the key is missing, defaultValue comes back and no null escapes.
        return sharedPref.getString(key, defaultValue) ?: defaultValue
    }

    override fun edit(func: SharedPreferences.Editor.() -> Unit) {
        return sharedPref edit func
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return sharedPref.getInt(key, defaultValue)
    }

    /**
     * This is not on the contract, so callers that hold SharedPreferencesManagerContract cannot
     * reach it.
     */
    fun contains(key: String): Boolean {
        return sharedPref.contains(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPref.getBoolean(key, defaultValue)
    }
}
