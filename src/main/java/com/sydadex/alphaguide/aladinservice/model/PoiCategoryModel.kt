/*
 * Describes a point-of-interest category whose filterable attributes, and each attribute's option
 * map, may be null.
 */
package com.sydadex.alphaguide.aladinservice.model

data class PoiCategoryModel(
    val id: String,
    val title: String,
    val filterableAttributes: List<FilterableAttribute>?
) {
    data class FilterableAttribute(
        val id: String,
        val name: String,
        val options: Map<String,String>?
    )
}
