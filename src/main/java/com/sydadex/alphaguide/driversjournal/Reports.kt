/*
 * Holds the four lists of journal entries, each empty by default, so a report can be built with
 * only some of them.
 */
package com.sydadex.alphaguide.driversjournal

data class Reports(
    val congestions: List<CongestionTax> = listOf(),
    val infras: List<InfrastructureTax> = listOf(),
    val mileages: List<MileageEntry> = listOf(),
    val fuels: List<FuelBenefit> = listOf()
)
