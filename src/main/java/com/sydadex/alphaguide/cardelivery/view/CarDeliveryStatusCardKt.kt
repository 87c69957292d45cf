/*
 * Renders one step of a car delivery tracker as a bordered card whose colours and border width
 * depend on whether the step is past, current or future. CarDeliveryStatusCard picks three theme
 * colours from temporalStatus, draws an uppercased step label with an optional value appended,
 * then passes title, subtitle and optional description to TitleSubTitleDescription. That helper
 * stacks them top to bottom and skips the subtitle or description when it is null or empty. Two
 * previews render the same sample current-step card inside AlphabetTheme.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.utils.StringWrapper
import java.util.Locale

@Composable
fun CarDeliveryStatusCard(statusCard: CarDeliveryStatusCard) {

    // The current step gets the thicker 2dp border; past and future steps use 1dp.
    val borderWidthCurrent = 2.dp
    val borderWidth = 1.dp
    // These vals have no initializer, so every branch of the when below must assign all three or
    // the compiler rejects their later use.
    val borderColor: Color
    val bgColor: Color
    val textColor: Color

    when (statusCard.temporalStatus) {
        // For a past step the label background matches the border colour and the text is dimmed to
        // onBackgroundVariant.
        CarDeliveryStatusCard.Companion.TemporalStatus.PAST -> {
            borderColor = AlphaTheme.colors.lineOnSurface
            bgColor = AlphaTheme.colors.lineOnSurface
            textColor = AlphaTheme.colors.onBackgroundVariant
        }
        // Current and future steps share background and text colours and differ only in border
        // colour (primary vs lineOnSurface) and width.
        CarDeliveryStatusCard.Companion.TemporalStatus.CURRENT -> {
            borderColor = AlphaTheme.colors.primary
            bgColor = AlphaTheme.colors.lineOnSurfaceVariant
            textColor = AlphaTheme.colors.onBackground
        }
        CarDeliveryStatusCard.Companion.TemporalStatus.FUTURE -> {
            borderColor = AlphaTheme.colors.lineOnSurface
            bgColor = AlphaTheme.colors.lineOnSurfaceVariant
            textColor = AlphaTheme.colors.onBackground
        }
    }

    // Padding comes after border in the chain, so content sits inside the outline; the bottom gets
    // 24dp against 16dp on the other sides.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                if (statusCard.temporalStatus == CarDeliveryStatusCard.Companion.TemporalStatus.CURRENT) borderWidthCurrent else borderWidth,
                borderColor,
                RoundedCornerShape(8.dp)
            )
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Uppercasing with Locale.ROOT keeps the label independent of device locale casing rules;
        // a non-null stepValue is appended after one space as given, so a label "step" with value
        // 3 shows "STEP 3".
        Text(
            text = if (statusCard.stepValue == null) stringResource(id = statusCard.stepTextRes).uppercase(
                Locale.ROOT
            )
            else stringResource(id = statusCard.stepTextRes).uppercase(Locale.ROOT) + " ${statusCard.stepValue}",
            modifier = Modifier
                .background(bgColor, RoundedCornerShape(2.dp))
                .padding(4.dp),
            style = AlphaTheme.typography.subtitle2
        )

        // The resource id in statusDescriptionRes goes through toInt() before lookup, and a null
        // id yields a null description, which the helper then omits.
        TitleSubTitleDescription(
            modifier = Modifier.padding(top = 16.dp),
            title = statusCard.statusTitle.getString(),
            subtitle = stringResource(id = statusCard.statusSubtitleRes),
            description = statusCard.statusDescriptionRes?.let { stringResource(id = it.toInt()) },
            titleColor = textColor,
            subtitleColor = textColor
        )

    }

}

/**
 * The subtitle is drawn above the title, and the description always uses onBackgroundVariant
 * because no colour parameter exists for it.
 */
@Composable
fun TitleSubTitleDescription(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    description: String? = null,
    titleColor: Color = AlphaTheme.colors.onBackground,
    subtitleColor: Color = AlphaTheme.colors.onBackground
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 8dp spacer sits inside this check, so no gap is left above the title when the
        // subtitle is null or empty.
        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = subtitle,
                color = subtitleColor,
                style = AlphaTheme.typography.h3_medium
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        Text(
            text = title,
            color = titleColor,
            style = AlphaTheme.typography.body
        )
        // The spacer sits inside the check as well, so an absent description adds no trailing
        // space.
        if (!description.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = description,
                color = AlphaTheme.colors.onBackgroundVariant,
                style = AlphaTheme.typography.h5_regular
            )
        }

    }
}

@Preview
@Composable
fun CarDeliveryStatusCardPreview() {
    // The sample reuses one string resource for both the step label and the subtitle.
    val card = CarDeliveryStatusCard(
        stepValue = stringResource(R.string.car_delivery_tracker_delivery_time_model),
        stepTextRes = R.string.car_delivery_tracker_status_subtitle_generic_agreement,
        statusTitle = StringWrapper(stringResource(R.string.car_delivery_tracker_status_time_model)),
        statusSubtitleRes = (R.string.car_delivery_tracker_status_subtitle_generic_agreement),
        statusDescriptionRes = R.string.car_delivery_tracker_status_description_generic_agreement,
        temporalStatus = CarDeliveryStatusCard.Companion.TemporalStatus.CURRENT
    )
    AlphabetTheme {
        CarDeliveryStatusCard(statusCard = card)
    }
}

@Preview
@Composable
fun CarDeliveryStatusCardPreviewDark() {
    // Builds the same sample card as the preview above, with the same data and theme.
    val card = CarDeliveryStatusCard(
        stepValue = stringResource(R.string.car_delivery_tracker_delivery_time_model),
        stepTextRes = R.string.car_delivery_tracker_status_subtitle_generic_agreement,
        statusTitle = StringWrapper(stringResource(R.string.car_delivery_tracker_status_time_model)),
        statusSubtitleRes = (R.string.car_delivery_tracker_status_subtitle_generic_agreement),
        statusDescriptionRes = R.string.car_delivery_tracker_status_description_generic_agreement,
        temporalStatus = CarDeliveryStatusCard.Companion.TemporalStatus.CURRENT
    )
    AlphabetTheme {
        CarDeliveryStatusCard(statusCard = card)
    }
}
