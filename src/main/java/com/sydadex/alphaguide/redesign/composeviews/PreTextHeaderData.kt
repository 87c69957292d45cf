/*
 * Holds the header strings for PretextHeaderComp; the subtitle defaults to absent.
 */
package com.sydadex.alphaguide.redesign.composeviews

data class PreTextHeaderData(
    val title: String,
    val subTitle: String? = null,
)
