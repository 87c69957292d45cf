/*
 * Serializable value that groups numbered checklist items under a named, ordered category.
 */
package com.sydadex.alphaguide.aladinservice.model

import java.io.Serializable

data class LCVCategory (
    val order: Int,
    val name: String,
    val items: List<LCVCheckItem>
) : Serializable
