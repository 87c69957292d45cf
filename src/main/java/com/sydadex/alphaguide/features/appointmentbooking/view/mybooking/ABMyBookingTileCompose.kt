/*
 * Builds the parts of a bookings screen in Jetpack Compose: a header image with title and close
 * button, one card per UserBooking, and an empty-state card. MyBookingTile stacks a status badge,
 * the reference number, detail rows from UserBookingScreenData, and an options button that runs
 * the caller's clickAction. It adds a note only when the status is UNKNOWN. Both cards share
 * rowModifier. HeaderTile reads the list's scroll offset inside graphicsLayer, so it shifts and
 * fades as the list scrolls. getStatusTitle maps each status to the badge's string resource.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.mybooking

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_coral_blue
import com.sydadex.alphaguide.core.theme.alpha_dark_grey
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABStatusResponse
import com.sydadex.alphaguide.features.appointmentbooking.view.models.UserBooking
import com.sydadex.alphaguide.features.appointmentbooking.view.models.UserBookingScreenData
import com.sydadex.alphaguide.redesign.composeviews.AlphabetInfoBox
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp

/**
 * Modifiers apply in order, so the -120dp offset moves the card up by 120dp. The padding comes
 * before background and border, so the white fill and outline sit inside 16dp side margins.
 * Padding that callers append lands inside the border.
 */
val rowModifier = Modifier
    .fillMaxWidth()
    .offset(y = (-120).dp)
    .padding(start = 16.dp, end = 16.dp, top = 24.dp)
    .background(alpha_white, RoundedCornerShape(4))
    .border(1.dp, Color.LightGray, RoundedCornerShape(4))

@Composable
fun HeaderTile(lazyListState: LazyListState, onBack: () -> Unit) {
    // These are plain locals, not remembered, so they restart at zero whenever HeaderTile
    // recomposes. Between recompositions the graphicsLayer block keeps updating them each time it
    // re-runs on a scroll change.
    var previousOffset = 0
    var cumulativeScrollOffset = 0f

    Box(
        modifier = Modifier
            .height(320.dp)
            .graphicsLayer {
                // Parallax scroll of the header while it fades out
                val scrollOffset = lazyListState.firstVisibleItemScrollOffset
                // Adds the change in firstVisibleItemScrollOffset since the last run. For example,
                // going from 0 to 100 px makes the sum 100 and translationY 70 px. The header then
                // moves up only 30 px on screen while the content moves 100. The offset is
                // measured within the first visible item, so the change can be negative when that
                // item changes.
                cumulativeScrollOffset += (scrollOffset - previousOffset)
                translationY = cumulativeScrollOffset * 0.7f
                previousOffset = scrollOffset
                // previousOffset now holds the current offset, so 450 px gives alpha 0.5 and 900
                // px gives 0. The offset is never negative, so the minOf cap at 1 does not alter
                // the value.
                alpha = minOf(1f, 1 - (previousOffset / 900f))
            }
    ) {
        Image(
            painter = painterResource(id = R.drawable.header_my_bookings),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // The 80dp top padding is applied first, then the status bar inset is added below it.
        Column(
            modifier = Modifier
                .padding(start = 32.dp, top = 80.dp)
                .statusBarsPadding()
        ) {
            PreTextHeaderComp(
                title = stringResource(R.string.appointment_booking_main_mybookings_title),
                color = alpha_white,
                description = stringResource(R.string.appointment_booking_confirmation_header_subtitle)
            )
        }

        // CloseButton is the last child of the Box, so it is drawn above the image and text.
        CloseButton(onBack)
    }
}

@Composable
fun BookingStatus(bookingStatus: ABStatusResponse.Status) {
    Box(
        modifier = Modifier
            .background(color = alpha_coral_blue, shape = RoundedCornerShape(2.dp))
            .padding(horizontal = 4.dp, vertical = 6.dp)
    ) {
        // getStatusTitle returns a resource id, which stringResource resolves to the label text.
        Text(stringResource(getStatusTitle(bookingStatus)), style = AlphaTheme.typography.subtitle2)
    }
}

@Composable
fun CloseButton(onBack: () -> Unit) {
    // fillMaxWidth together with CenterEnd pushes the icon to the right edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The padding comes before size and clickable, so the tappable area is only the 32dp icon,
        // not its margins.
        Icon(
            painter = painterResource(id = R.drawable.ic_ico_close),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp)
                .size(32.dp)
                .clickable { onBack() },
            tint = alpha_white
        )
    }
}

@Composable
fun MyBookingTile(clickAction: () -> Unit, booking: UserBooking) {
    Column(
        modifier = rowModifier.padding(24.dp, 24.dp, 24.dp, 16.dp)
    ) {
        Row {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .padding(bottom = 16.dp)

            ) {
                BookingStatus(booking.statusResponse.status)
                BookingRef(booking.bookingReferenceNo)
                BookingDivider()
                // Rows whose text is empty are skipped, so an icon never appears without its text.
                UserBookingScreenData.getUserBookingScreenData(LocalContext.current, booking).forEach { item ->
                    if (item.text.isNotEmpty()) {
                        BookingItem(item.text, item.icon)
                    }
                }
                BookingDivider()
                BookingOptions(clickAction)
                // UNKNOWN is labelled as confirmed by getStatusTitle, and this note is shown
                // alongside that label.
                if (booking.statusResponse.status == ABStatusResponse.Status.UNKNOWN)
                    BookingNote()
            }
        }
    }
}

@Composable
fun BookingItem(text: String, icon: Int) {
    // Each row adds 24dp above itself, which spaces the rows one after another without a separate
    // spacer.
    Row(
        modifier = Modifier.padding(top = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(24.dp),
            tint = alpha_blue
        )
        Text(text, style = AlphaTheme.typography.h5_regular)
    }
}

@Composable
fun BookingRef(refNo: String) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            stringResource(R.string.appointment_booking_mybookings_booking_reference_number),
            modifier = Modifier.padding(top = 16.dp),
            style = AlphaTheme.typography.h4_regular
        )
        Text(refNo, style = AlphaTheme.typography.h3_medium)
    }
}

@Composable
fun EmptyTile() {
    Column(
        modifier = rowModifier.padding(horizontal = 24.dp)
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_ico_calendar_outline_alt),
            contentDescription = null,
            modifier = Modifier.padding(top = 32.dp),
            tint = alpha_blue
        )
        Text(
            stringResource(R.string.appointment_booking_mybookings_no_bookings),
            modifier = Modifier.padding(top = 32.dp),
            color = alpha_black,
            style = AlphaTheme.typography.h2_medium
        )
        Text(
            stringResource(R.string.appointment_booking_mybookings_no_bookings_body),
            modifier = Modifier.padding(top = 24.dp, bottom = 32.dp),
            color = alpha_dark_grey,
            style = AlphaTheme.typography.h4_regular
        )
    }
}

@Composable
fun BookingDivider() {
    // The top padding puts 16dp of space above the line, separating it from the content before it.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        color = alpha_light_grey
    )
}

@Composable
fun BookingNote() {
    AlphabetInfoBox(
        modifier = Modifier.padding(top = 16.dp),
        text = stringResource(R.string.appointment_booking_mybookings_unconfirmed_notice)
    )
}

@Composable
fun BookingOptions(clickAction: () -> Unit) {
    // The lambda calls clickAction each time, rather than passing the reference on.
    ButtonMediumSecondary(
        modifier = Modifier
            .padding(top = 16.dp)
            .height(40.dp),
        title = stringResource(R.string.appointment_booking_mybookings_booking_options_link),
        onClick = { clickAction() }
    )
}

/**
 * This is a when expression with no else branch, so it compiles only while the listed cases cover
 * every Status value. UNKNOWN, ENDED and COMPLETED all share the confirmed label.
 */
fun getStatusTitle(onlineStatus: ABStatusResponse.Status): Int = when (onlineStatus) {
    ABStatusResponse.Status.PENDING -> R.string.appointment_booking_status_pending
    ABStatusResponse.Status.CONFIRMED -> R.string.appointment_booking_status_confirmed
    ABStatusResponse.Status.REJECTED -> R.string.appointment_booking_status_rejected
    ABStatusResponse.Status.CANCELLED -> R.string.appointment_booking_status_cancelled
    ABStatusResponse.Status.UNKNOWN,
    ABStatusResponse.Status.ENDED,
    ABStatusResponse.Status.COMPLETED -> R.string.appointment_booking_status_confirmed
}


@Preview
@Composable
fun MyBookingsPreview() {
    AlphabetTheme {

    }
}
