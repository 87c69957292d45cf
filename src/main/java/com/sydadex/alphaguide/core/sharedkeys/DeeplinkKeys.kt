package com.sydadex.alphaguide.core.sharedkeys

fun createDeepLinkForDamageReport(deeplinkKeys: DeeplinkKeys): String {
    return "alphaguide://${deeplinkKeys.value}/"
}

const val DEEP_LINK_DAMAGE_REPORT_LIGHT = "damagereportlight"

const val DEEP_LINK_DAMAGE_REPORT = "damagereport"
const val DEEP_LINK_MY_CONTRACT = "mycontract"

enum class DeeplinkKeys(val value: String) {
    MY_CONTRACT(DEEP_LINK_MY_CONTRACT)
}
