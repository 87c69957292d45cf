/*
 * Holds SmartPay alpha constants and a key, and maps market codes to upper-case codes, with "D"
 * forced to Market.DE.
 */
package com.sydadex.alphaguide.smartpay.view

import com.sydadex.alphaguide.common.Market

import java.util.Locale

const val ENABLE_VIEW_ALPHA = 1.0f
const val DISABLE_VIEW_ALPHA = 0.2f

const val SMART_PAY_KEY = "SmartPay"

fun getCountryCode(code: String) = if (code == "D") Market.DE.code.uppercase(Locale.ROOT) else Market.get(code).code.uppercase(Locale.ROOT)
