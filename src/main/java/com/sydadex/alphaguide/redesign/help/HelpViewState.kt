/*
 * Immutable state with a loading flag and article list, both empty by default.
 */
package com.sydadex.alphaguide.redesign.help

data class HelpViewState(
    val isLoading: Boolean = false,
    val articles: List<Article> = emptyList(),
)
