/*
 * Maps a Market to its presentation data: a flag drawable id, a Compose painter for the same
 * flags, an accessibility label and a localized country name. The two flag lookups share one set
 * of codes and one fallback, so adding a market means editing both.
 */
package com.sydadex.alphaguide.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.utils.SettingsUtils
import java.util.Locale

/**
 * The code is lowercased first, so "AT" and "at" both match; any unlisted code falls back to
 * ic_de.
 */
fun Market.getFlagDrawable() = when (code.lowercase()) {
    "at" -> R.drawable.ic_at
    "be" -> R.drawable.ic_be
    "ch" -> R.drawable.ic_ch
    "de" -> R.drawable.ic_de
    "dk" -> R.drawable.ic_dk
    "es" -> R.drawable.ic_es
    "fr" -> R.drawable.ic_fr
    "gb" -> R.drawable.ic_gb
    "lu" -> R.drawable.ic_lu
    "nl" -> R.drawable.ic_nl
    "pl" -> R.drawable.ic_pl
    "it" -> R.drawable.ic_it
    "se" -> R.drawable.ic_se
    else -> R.drawable.ic_de
}

/**
 * This mirrors getFlagDrawable, but it must run inside a composition because painterResource is
 * composable.
 */
@Composable
fun Market.getFlagPainter(): Painter = when (code.lowercase()) {
    "at" -> painterResource(R.drawable.ic_at)
    "be" -> painterResource(R.drawable.ic_be)
    "ch" -> painterResource(R.drawable.ic_ch)
    "de" -> painterResource(R.drawable.ic_de)
    "dk" -> painterResource(R.drawable.ic_dk)
    "es" -> painterResource(R.drawable.ic_es)
    "fr" -> painterResource(R.drawable.ic_fr)
    "gb" -> painterResource(R.drawable.ic_gb)
    "lu" -> painterResource(R.drawable.ic_lu)
    "nl" -> painterResource(R.drawable.ic_nl)
    "pl" -> painterResource(R.drawable.ic_pl)
    "it" -> painterResource(R.drawable.ic_it)
    "se" -> painterResource(R.drawable.ic_se)
    else -> painterResource(R.drawable.ic_de)
}

/**
 * This matches on Market constants rather than on code; markets not listed here yield an empty
 * description.
 */
fun Market.getContentDescription() = when (this) {
    Market.AT -> "flag austria"
    Market.BE -> "flag belgium"
    Market.CH -> "flag switzerland"
    Market.DE -> "flag germany"
    Market.DK -> "flag denmark"
    Market.ES -> "flag spain"
    Market.FR -> "flag france"
    Market.GB -> "flag great britain"
    Market.LU -> "flag luxenburg"
    Market.NL -> "flag netherlands"
    Market.PL -> "flag poland"
    Market.IT -> "flag italy"
    Market.SE -> "flag sweden"
    else -> ""
}

/**
 * The country name depends on the device's default locale country as well as on the market code.
 */
fun Market.getMarketCountry(context: Context): String =
    SettingsUtils.getDisplayCountry(context, Locale.getDefault().country, code)
