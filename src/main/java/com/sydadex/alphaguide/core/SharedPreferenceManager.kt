/*
 * Infix shorthands over SharedPreferences. The getters fall back to an empty string, false or 0L
 * when a key is absent. The Editor setters take key-value pairs and return the editor, so several
 * puts can be chained inside one edit block.
 */
package com.sydadex.alphaguide.core

import android.content.SharedPreferences

infix fun SharedPreferences.getString(
    key: String,
): String = getString(key, "") ?: ""

infix fun SharedPreferences.Editor.setString(
    pair: Pair<String, String>,
): SharedPreferences.Editor = putString(pair.first, pair.second)

infix fun SharedPreferences.getBoolean(
    key: String,
): Boolean = getBoolean(key, false)

infix fun SharedPreferences.getLong(
    key: String,
): Long = getLong(key, 0L)

infix fun SharedPreferences.Editor.setBoolean(
    pair: Pair<String, Boolean>,
): SharedPreferences.Editor = putBoolean(pair.first, pair.second)

infix fun SharedPreferences.Editor.setLong(
    pair: Pair<String, Long>,
): SharedPreferences.Editor = putLong(pair.first, pair.second)

infix fun SharedPreferences.Editor.setInt(
    pair: Pair<String, Int>,
): SharedPreferences.Editor = putInt(pair.first, pair.second)

// Runs func on a fresh editor and applies the changes asynchronously.
inline infix fun SharedPreferences.edit(
    func: SharedPreferences.Editor.() -> Unit
): Unit {
    with(edit()) {
        func()
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after this already sees the new values.
        apply()
    }
}
