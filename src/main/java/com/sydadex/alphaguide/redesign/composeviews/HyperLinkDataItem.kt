/*
 * Pairs a link string with an analytics key for that link.
 */
package com.sydadex.alphaguide.redesign.composeviews

import com.sydadex.alphaguide.processor.AnalyticsKeys

data class HyperLinkDataItem(
    val link: String,
    val analyticsEvent: AnalyticsKeys,
)
