package com.sydadex.alphaguide.redesign.features.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.redesign.settings.HeroFeatureType

// Shows the block title and, when available, the first hero feature as a single item.
@Composable
fun GetStartedBlock(
    heroes: List<Triple<HeroFeatureType.Res?, FeatureType.TagLabelRes, HeroFeatureType>>,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    onIndexClick: (Int) -> Unit,
) {
    Column {
        BlockTitle(R.string.home_heroes_header_title)
        // With an empty list only the title is shown; any heroes after the first are never shown
        // here.
        if (heroes.isNotEmpty()) {
            val triple = heroes[0]
            val res = triple.first
            // A hero without resources renders nothing but the title.
            if (res != null) {
                // Keyed on onIndexClick, so recomposition reuses the same wrapper lambda until a
                // different callback is passed in.
                val onItemIndexClick = remember(onIndexClick) {
                    { index: Int -> onIndexClick(index) }
                }
                // The second click handler is passed before the first one.
                FeatureSingleItem(
                    Modifier,
                    triple.third.type,
                    res.img,
                    triple.second,
                    res.header1,
                    res.header2,
                    res.textExpanded,
                    res.buttonText,
                    res.buttonAction,
                    res.carouselShade,
                    res.extraTextArgs?.toTypedArray(),
                    onSecondClick,
                    onFirstClick,
                    onItemIndexClick,
                    res.testTag,
                )
            }
        }
    }
}
