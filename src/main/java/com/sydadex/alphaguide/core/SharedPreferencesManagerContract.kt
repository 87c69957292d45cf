package com.sydadex.alphaguide.core

import android.content.SharedPreferences

/**
 * Contract for key-value preference access. sharedPref exposes the underlying store directly, and
 * getBoolean falls back to false when called without a default.
 */
interface SharedPreferencesManagerContract {
    val sharedPref: SharedPreferences

    fun getString(key: String): String

    fun getString(key: String, defaultValue: String): String

    fun edit(func: SharedPreferences.Editor.() -> Unit)

    fun getInt(key: String, defaultValue: Int): Int

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
}
