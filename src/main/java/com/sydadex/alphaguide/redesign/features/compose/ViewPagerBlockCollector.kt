/*
 * Collects page indices and logs a hero-card displayed event for each valid page. An index at or
 * past the list size scrolls the pager back to page 0 and logs nothing. For example, with 3
 * entries, a value of 3 resets the pager, while a value of 2 reads the third entry.
 */
package com.sydadex.alphaguide.redesign.features.compose

import android.util.Log

import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.redesign.settings.HeroFeatureType
import com.google.accompanist.pager.PagerState

import kotlin.Triple

import kotlinx.coroutines.flow.FlowCollector

class ViewPagerBlockCollector(
    private val pagerList: List<Triple<HeroFeatureType.Res, FeatureType.TagLabelRes, HeroFeatureType>>,
    private val pagerState: PagerState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value >= pagerList.size) {
            Log.d("ViewPagerBlock", "currentPageIndex is out of bounds")
            pagerState.scrollToPage(0)
            return
        }
        // A page whose type or type name is null is skipped without an event.
        pagerList[value].third.type?.name?.let {
            AnalyticsModule.analyticsDelegate.trackEvent(
                AnalyticsKeys.Home.Screen.displayedHeroCard(it)
            )
        }
    }
}
