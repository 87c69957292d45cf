/*
 * Works out the user's country from telephony data, then the device locale, then a supplied
 * default, and turns the first usable ISO code into a Market code. Each detector catches any
 * exception and returns null, so a failing source simply passes control to the next one in the
 * elvis chain.
 */
package com.sydadex.alphaguide.utils

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import com.sydadex.alphaguide.common.Market

fun getDetectedCountry(context: Context, defaultCountryIsoCode: String): String {
    // SIM country, then network country, then locale country, then the given default
    return Market.get(
        detectSIMCountry(context) ?: detectNetworkCountry(context) ?: detectLocaleCountry(context)
        ?: defaultCountryIsoCode
    ).code
}

private fun detectSIMCountry(context: Context): String? {
    return try {
        // If the telephony service is missing, the cast throws, and the catch below turns that
        // into null.
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        Log.d("Country code", "detectSIMCountry: " + manager.simCountryIso)
        // An empty ISO string is mapped to null because the elvis operator only falls through on
        // null; a device without a SIM would otherwise stop the chain with an empty code.
        if (manager.simCountryIso.isNotNullOrEmpty()) {
            manager.simCountryIso
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun detectNetworkCountry(context: Context): String? {
    return try {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        Log.d("Country code", "detectNetworkCountry: " + manager.networkCountryIso)
        if (manager.networkCountryIso.isNotNullOrEmpty()) {
            manager.networkCountryIso
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

private fun detectLocaleCountry(context: Context): String? {
    return try {
        // The country comes from the first, primary configured locale, and it is empty for a
        // locale given only by language.
        val country = context.resources.configuration.locales[0].country
        Log.d("Country code", "detectLocaleCountry: $country")
        if (country.isNotNullOrEmpty()) {
            country
        } else null
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
