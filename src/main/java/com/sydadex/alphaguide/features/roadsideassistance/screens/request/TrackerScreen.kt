/*
 * Shows a roadside-assistance tracker screen: a top bar with a close button, the driver and
 * company, the remaining time to arrival, and a bottom bar that dials a hotline. TrackerScreen
 * collects the request data from SharedViewModel and passes plain values into Content. Content
 * turns the absolute arrival timestamp into remaining milliseconds and decides whether it counts
 * as under a minute. createPrettyEtaText then formats that remainder as styled hour and minute
 * parts, and LessThanLabel adds a badge in the under-a-minute case.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.request

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_icons_pink
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.core.theme.alpha_medium_grey
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.features.roadsideassistance.SharedViewModel
import com.sydadex.alphaguide.features.roadsideassistance.utils.CallButtonBottomBar
import com.sydadex.alphaguide.features.roadsideassistance.utils.InfoText
import com.sydadex.alphaguide.features.roadsideassistance.utils.ScreenTitle
import com.sydadex.alphaguide.features.roadsideassistance.utils.defaultPadding
import com.sydadex.alphaguide.features.roadsideassistance.utils.labelSpanStyle
import com.sydadex.alphaguide.utils.MiscUtils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@Composable
fun TrackerScreen(
    viewModel: SharedViewModel,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Collecting the state here means any new request data from the view model recomposes the
    // whole scaffold, including the ETA text.
    val screenData = viewModel.requestScreenData.collectAsState()

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { TopBar(onClose) },
        bottomBar = {
            CallButtonBottomBar(screenData.value.hotlineNumber, {
                // The click handler reads screenData.value when tapped, so it dials the hotline
                // number current at that moment rather than the one captured at first composition.
                MiscUtils.callPhoneNumber(
                    context,
                    screenData.value.hotlineNumber
                )
            })
        }
    ) { padding ->
        Content(
            screenData.value.driverName,
            screenData.value.companyName,
            screenData.value.eta,
            Modifier.padding(padding)
        )
    }
}

@Composable
fun Content(
    driverName: String,
    companyName: String,
    eta: Long,
    modifier: Modifier = Modifier
) {
    // eta is an absolute epoch time in milliseconds, so the remaining time is computed only when
    // Content composes; for example, an eta 90 seconds from now gives 90000.
    val etaInMilliseconds = eta - System.currentTimeMillis()
    // True for any negative remainder (arrival time already passed) and for any remainder below
    // 60000; exactly 60000 or more gives false.
    val isLessThanOneMinute =
        !(etaInMilliseconds >= 0L && etaInMilliseconds >= TimeUnit.MINUTES.toMillis(1))

    Column(
        modifier = modifier
            .background(alpha_white)
            .fillMaxSize()
            .padding(defaultPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ScreenTitle(
            modifier = Modifier.padding(top = 32.dp),
            subtitle = stringResource(id = R.string.roadassistance_tracker_title)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_carprobable),
                contentDescription = null,
                tint = alpha_black
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 1.dp, start = 8.dp),
                text = if (driverName.isEmpty() || companyName.isEmpty()) {
                    stringResource(R.string.roadassistance_tracker_arrivaltime_title) + ":"
                } else {
                    stringResource(
                        R.string.roadassistance_tracker_arrivalname_title,
                        driverName,
                        companyName
                    )
                },
                style = MaterialTheme.typography.h5
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            color = alpha_light_grey
        )

        // The badge and the time text share this Box: the badge is aligned to the start edge and
        // the text to the centre, so both are drawn together when the badge is shown.
        Box(
            modifier = Modifier
                .padding(vertical = 16.dp, horizontal = 0.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            if (isLessThanOneMinute)
                LessThanLabel(
                    modifier = Modifier.align(Alignment.CenterStart)
                )
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = createPrettyEtaText(etaInMilliseconds, isLessThanOneMinute)
            )
        }

        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = alpha_light_grey
        )

        InfoText(text = stringResource(R.string.roadassistance_tracker_arrivaltime_body), alpha_medium_grey)
    }
}

@Composable
fun TopBar(onClose: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                top = 36.dp,
                end = 20.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // With SpaceBetween in the row, this logo sits at the start and the close button at the
        // end.
        Icon(
            painter = painterResource(id = R.drawable.ic_icon),
            contentDescription = null,
            modifier = Modifier.padding(top = 32.dp),
            tint = alpha_icons_pink

        )
        IconButton(
            onClick = onClose,
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    tint = alpha_medium_grey
                )
            }
        )
    }
}

@Composable
fun LessThanLabel(modifier: Modifier = Modifier) {
    // The background is applied before the padding, so the 8dp padding falls inside the pink
    // rounded rectangle.
    Text(
        modifier = modifier
            .background(
                color = alpha_icons_pink,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(8.dp),
        color = Color.White,
        text = stringResource(id = R.string.roadassistance_tracker_notification_lessthan),
        fontWeight = FontWeight.Light,
        style = MaterialTheme.typography.h5
    )
}

/**
 * Formats a duration in milliseconds as large value digits followed by smaller hour and minute
 * labels.
 */
@Composable
fun createPrettyEtaText(timeInMilliseconds: Long, isLessThanOneMinute: Boolean): AnnotatedString {
    // The GMT zone makes the formatter read the duration as time since the epoch with no offset,
    // so 5400000 ms (90 minutes) becomes "1:30". Pattern letters H and m are not zero-padded, so
    // 3900000 ms becomes "1:5".
    val simpleDateFormat = SimpleDateFormat("H':'m", Locale.getDefault())
    simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
    val timeText = simpleDateFormat.format(timeInMilliseconds)

    // Both styles share the pink colour from labelSpanStyle and differ only in size and weight, so
    // the digits stand out from their unit labels.
    val labelTextStyle = labelSpanStyle().copy(
        color = alpha_icons_pink,
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold
    )
    val valueTextStyle = labelSpanStyle().copy(
        color = alpha_icons_pink,
        fontSize = 36.sp,
        fontWeight = FontWeight.Medium
    )

    val strHours = stringResource(R.string.roadassistance_tracker_arrivaltime_hours)
    val strMinutes = stringResource(R.string.roadassistance_tracker_arrivaltime_minutes)

    return buildAnnotatedString {
        try {
            // If it less than 1 minute, just show "1 min"
            if (isLessThanOneMinute) {
                withStyle(valueTextStyle) {
                    append("1")
                }
                withStyle(labelTextStyle) {
                    append(strMinutes)
                }
            } else {
                // The split always yields two parts, hours at index 0 and minutes at index 1,
                // which the when below maps to their labels.
                val timeValues = timeText.split(":")
                timeValues.forEachIndexed { index, value ->
                    // A leading zero hour is skipped
                    if (!(value == "0" && index == 0)) {
                        // Value
                        withStyle(valueTextStyle) {
                            append(value)
                        }

                        withStyle(labelTextStyle) {
                            when (index) {
                                0 -> {
                                    append(strHours)
                                }
                                1 -> {
                                    append(strMinutes)
                                }
                            }
                        }

                        // The spacer goes only between parts and is outside any withStyle, so it
                        // uses the default text style.
                        if (index != timeValues.lastIndex) {
                            append("    ")
                        }
                    }
                }
            }
        } catch (Ex: Exception) {
            // If building the parts throws, the unformatted "H:m" text is shown in the value style
            // instead.
            withStyle(valueTextStyle) {
                append(timeText)
            }
        }
    }
}

@Preview(device = "id:pixel_4", showBackground = true)
@Composable
fun ContentPreview() {
    AlphabetTheme {
        // The arrival time is set 60000 ms ahead, but a little time passes before Content reads
        // the clock again, so the remainder is at most 60000 and usually falls just under the
        // one-minute threshold.
        Content(
            "Sergeant Pumpkin",
            "Perfect Lines",
            System.currentTimeMillis() + 60000
        )
    }
}
