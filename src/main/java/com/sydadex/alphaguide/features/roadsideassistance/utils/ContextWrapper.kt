package com.sydadex.alphaguide.features.roadsideassistance.utils

import android.content.Context
import androidx.annotation.StringRes
import com.sydadex.alphaguide.utils.MiscUtils

interface ContextWrapper {

    /** Returns the string value of the resource with the given ID.
     *
     * @param resId The resource identifier of the string resource to retrieve.
     */
    fun getString(@StringRes resId: Int): String

    /** Returns result of checking if network is available on device. */
    fun isNetworkAvailable(): Boolean

    /** Checks if the 'clearData' flag is set in shared preferences.
     *
     * If the flag is set, it resets the flag.
     *
     * @return `true` if the data should be cleared; otherwise, `false`.
     */
    fun shouldClearData(): Boolean


    companion object {
        fun default(context: Context) = object : ContextWrapper {
            private val prefs = context.getSharedPreferences("roadsideAssistance", Context.MODE_PRIVATE)

            override fun getString(resId: Int): String {
                return context.getString(resId)
            }

            override fun isNetworkAvailable(): Boolean {
                return MiscUtils.isNetworkAvailable(context)
            }

            // Consumes the flag: after a true result it is cleared, so later calls return false
            // until it is set again. A missing key reads as false.
            override fun shouldClearData(): Boolean {
                val shouldClear = prefs.getBoolean("clearData", false)
                if (shouldClear) {
                    resetClearFlag()
                }
                return shouldClear
            }

            fun resetClearFlag() {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next read already sees false.
                prefs.edit().putBoolean("clearData", false).apply()
            }
        }
    }
}
