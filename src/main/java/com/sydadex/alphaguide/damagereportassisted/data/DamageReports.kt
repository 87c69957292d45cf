/*
 * Pairs a market code with its top-level damage report nodes.
 */
package com.sydadex.alphaguide.damagereportassisted.data

data class DamageReports(val market: String, val damageReportNode: List<DamageReportNode>)
