package com.sydadex.alphaguide.redesign.features.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.ButtonSmallSecondary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.redesign.settings.HeroFeatureType
import com.sydadex.alphaguide.utils.MiscUtils

// Hero card with a background image, gradient, tag label, headers, description and an
// optional action button.
@Composable
internal fun FeatureSingleItem(
    modifier: Modifier,
    featureType: FeatureType?,
    @DrawableRes imageRes: Int,
    tagLabel: FeatureType.TagLabelRes?,
    @StringRes subHeaderRes: Int,
    @StringRes headerRes: Int,
    @StringRes descriptionRes: Int,
    @StringRes btnTextRes: Int,
    buttonAction: HeroFeatureType.ButtonActionData?,
    gradientColors: List<Color>,
    extraTextArgs: Array<String>?,
    onExportRides: () -> Unit,
    onCallRoadAssistance: () -> Unit,
    onNavDestination: (Int) -> Unit,
    testTag: String,
) {
    Box(
        modifier
            .fillMaxWidth()
            .height(424.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painterResource(imageRes), null, Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Box children draw in order, so the gradient sits over the image and the text over both.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(gradientColors))
        )

        // A fully transparent colour keeps the Surface from hiding the gradient behind it.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            color = alpha_black.copy(alpha = 0f)
        ) {

            // Bottom arrangement pushes the text and button to the lower edge of the card.
            Column(verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.Start) {

                tagLabel?.let { tag ->
                    Box(
                        modifier = Modifier
                            .height(24.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(colorResource(tag.bgColor)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(tag.text),
                            modifier = Modifier.padding(start = 6.dp, end = 6.dp),
                            style = AlphaTheme.typography.h6,
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                }

                PreTextHeaderComp(
                    feature = alpha_white,
                    header = stringResource(headerRes),
                    subHeader = if (subHeaderRes != 0) stringResource(subHeaderRes) else "",
                    description = extraTextArgs?.let { stringResource(descriptionRes, *it) }
                        ?: stringResource(descriptionRes),
                    isHeroCard = true
                )

                buttonAction?.let {
                    // The button appears only when navigationDest is nonzero, even for types whose
                    // click never uses navigationDest, such as EXPORT_RIDES or BOOK_MOT.
                    if (it.navigationDest != 0) {
                        Box(modifier = Modifier.padding(top = 16.dp, end = 60.dp), contentAlignment = Alignment.TopStart) {
                            // The context is read during composition because CompositionLocal
                            // values cannot be read inside the non-composable click lambda.
                            val context = LocalContext.current
                            ButtonSmallSecondary(
                                modifier = Modifier.testTag(testTag),
                                text = stringResource(btnTextRes),
                                textColor = alpha_white,
                                borderColor = alpha_white,
                                isLoading = false,
                                onClick = remember(featureType, onExportRides, onCallRoadAssistance, it, onNavDestination, context) {{
                                    // The event is sent before the action runs; a null featureType
                                    // is logged with an empty name.
                                    AnalyticsModule.analyticsDelegate.trackEvent(
                                        AnalyticsKeys.Home.Screen.pressedHeroCard(featureType?.name ?: "")
                                    )

                                    // A null featureType is not matched by any named branch, so it
                                    // falls through to onNavDestination.
                                    when (featureType) {
                                        FeatureType.EXPORT_RIDES -> onExportRides()
                                        FeatureType.HOTLINE_ROADSIDE_ASSISTANCE -> onCallRoadAssistance()
                                        FeatureType.BOOK_MOT -> {
                                            // BOOK_MOT with a null url does nothing after the
                                            // analytics event, which has already been sent.
                                            it.url?.let { url -> MiscUtils.gotoUrl(context, url) }
                                        }

                                        else -> onNavDestination(it.navigationDest)
                                    }
                                }}
                            )
                        }
                    }
                }
            }
        }
    }
}
