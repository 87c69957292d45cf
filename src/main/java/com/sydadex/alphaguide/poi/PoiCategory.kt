/*
 * Holds a category with an id, a title and a mutable list of child categories; equality and
 * hashing use only the id, so equal ids mean equal categories whatever the titles or children.
 */
package com.sydadex.alphaguide.poi

import java.io.Serializable
import java.util.Objects

class PoiCategory(
    val id: String,
    val title: String
) : Serializable {

    val subCategories: MutableList<PoiCategory> = ArrayList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means a subclass instance never equals a PoiCategory.
        if (other == null || PoiCategory::class.java != other.javaClass) return false
        val category = other as PoiCategory
        return id == category.id
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    /**
     * Returns the same list object, read-only; additions show through.
     */
    val subCategoriesList: List<PoiCategory>
        get() = subCategories

    fun addSubCategory(id: String, title: String) {
        subCategories.add(PoiCategory(id, title))
    }
}
