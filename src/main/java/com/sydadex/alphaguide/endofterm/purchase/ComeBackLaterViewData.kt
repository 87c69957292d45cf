/*
 * Holds come-back and contract end dates as text, loading by default.
 */
package com.sydadex.alphaguide.endofterm.purchase

data class ComeBackLaterViewData(
    val comeBackDate: String,
    val contractEndDate: String,
    val isLoading: Boolean = true
)
