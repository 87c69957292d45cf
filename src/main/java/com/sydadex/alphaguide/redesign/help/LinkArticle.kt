/*
 * Sealed Article subtype adding body text and string pairs; subclasses share this package.
 */
package com.sydadex.alphaguide.redesign.help

import kotlin.Pair

sealed class LinkArticle(
    override val title: String,
    val body: String,
    val apps: List<Pair<String, String>>,
) : Article()
