/*
 * Holds the offered POI category filters and the chosen ones, both empty by default.
 */
package com.sydadex.alphaguide.poi

data class PoiFilterViewData(
  val filterList: List<PoiCategory> = emptyList(),
  val selectedFilters: List<PoiCategory> = emptyList()
)
