package com.sydadex.alphaguide.redesign.features.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_dark_grey
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.redesign.settings.HeroFeatureType
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

/**
 * ExperimentalPagerApi is an opt-in marker, so every caller must also carry it or opt in.
 */
@ExperimentalPagerApi // This component is experimental, use with caution!
@Composable
fun ViewPagerBlock(
    pagerList: List<Triple<HeroFeatureType.Res, FeatureType.TagLabelRes, HeroFeatureType>>,
    callRoadAssistance: () -> Unit,
    exportRides: () -> Unit,
    goToNavDestination: (Int) -> Unit,
) {
    // This is the default pager state to manage pager movements.
    val pagerState = rememberPagerState()
    Column(Modifier.fillMaxWidth()) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(8.dp)
        )

        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
            }
        }
        // Create a horizontal pager to move through the carousel cards.
        HorizontalPager(
            count = pagerList.size,
            modifier = Modifier.testTag("HOME_PAGE_HORIZONTAL_PAGER_TEST_TAG"),
            state = pagerState,
            reverseLayout = false,
            itemSpacing = 0.dp,
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp)
        ) { page ->
            if (pagerList.isNotEmpty()) {
                // Each page index runs from 0 until pagerList.size, because count comes from the
                // same list. Indexing holds only while the list does not shrink between
                // composition and page layout.
                pagerList[page].let { pagerListItem ->
                    pagerListItem.first?.let { data ->
                        data.let { featureSingleCard ->
                            Box(Modifier.padding(horizontal = 4.dp), contentAlignment = Alignment.TopStart) {
                                // The pager's 12dp content padding plus the box's 4dp gives 16dp
                                // from the screen edge to the card. With itemSpacing at 0,
                                // neighbouring cards sit 8dp apart (4 + 4). textTagArguments is
                                // null when extraTextArgs is null.
                                FeatureSingleItem(
                                    modifier = Modifier,
                                    viewType = pagerListItem.third.type,
                                    image = featureSingleCard.img,
                                    tag = pagerListItem.second,
                                    header1 = featureSingleCard.header1,
                                    header2 = featureSingleCard.header2,
                                    expandedText = featureSingleCard.textExpanded,
                                    buttonText = featureSingleCard.buttonText,
                                    buttonAction = featureSingleCard.buttonAction,
                                    carouselShade = featureSingleCard.carouselShade,
                                    textTagArguments = featureSingleCard.extraTextArgs?.toTypedArray(),
                                    exportRides = exportRides,
                                    callRoadAssistance = callRoadAssistance,
                                    goToNavDestination = goToNavDestination,
                                    testTag = featureSingleCard.testTag,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun BlockTitle(id: Int) {
    // The resource text is uppercased at display time, so it can be stored in normal case.
    // Kotlin's uppercase() ignores the device locale and uses invariant rules.
    Text(
        text = stringResource(id).uppercase(),
        modifier = Modifier.padding(
            start = 32.dp,
            top = 16.dp,
            end = 32.dp,
            bottom = 16.dp,
        ),
        style = AlphaTheme.typography.subtitle2,
    )
}

@Composable
fun BottomDescription() {
    // This fixed explanation text is centered and drawn in dark grey. It has no top padding so it
    // sits directly under the content above it.
    Text(
        text = stringResource(id = R.string.home_connect_contract_explanation),
        modifier = Modifier.padding(
            start = 32.dp,
            top = 0.dp,
            end = 32.dp,
            bottom = 16.dp,
        ),
        color = alpha_dark_grey,
        textAlign = TextAlign.Center,
        style = AlphaTheme.typography.subtitle2,
    )
}
