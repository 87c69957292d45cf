/*
 * Returns the damage report node tree for one market, defaulting to "nl".
 */
package com.sydadex.alphaguide.damagereportassisted.data

interface DamageReportRepository {

    fun getDamageReportTree(market: String = "nl"): List<DamageReportNode>
}
