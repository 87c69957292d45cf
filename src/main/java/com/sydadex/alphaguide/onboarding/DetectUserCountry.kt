/*
 * Resolves a country code during account creation and stores it on the view model; callable only
 * from a coroutine.
 */
package com.sydadex.alphaguide.onboarding

import android.content.Context
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.utils.getDetectedCountry

suspend fun detectUserCountry(context: Context, viewModel: CreateAccountViewModel) {
    val defaultCountry = Market.DE.code
    // Market.DE's code is passed in alongside the context.
    val userCountry = getDetectedCountry(context, defaultCountry)
    viewModel.setUserCountryISO(userCountry)
}
