/*
 * Sealed base for help articles, each exposing a display title.
 */
package com.sydadex.alphaguide.redesign.help

sealed class Article {
    abstract val title: String
}
