/*
 * A help article with title and body text, parcelable for Bundles.
 */
package com.sydadex.alphaguide.redesign.help

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentfulArticle(
        override val title: String,
        val body: String
) : Article(), Parcelable
