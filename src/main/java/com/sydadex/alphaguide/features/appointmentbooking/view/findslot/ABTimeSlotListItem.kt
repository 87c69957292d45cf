/*
 * Shows a list of appointment time slots as a single-choice radio group, with one tappable row per
 * slot showing its formatted time, a duration label and a circle icon, and a divider after each
 * row. The selection is held in a remembered index inside the composable. Tapping a row updates
 * that index, calls enableButton with true and writes the row's formatted time into
 * timeSlotString, which the caller owns. The preview feeds in one slot built from the current
 * date.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.core.theme.alpha_medium_dark_grey
import com.sydadex.alphaguide.core.theme.alpha_medium_light_grey
import com.sydadex.alphaguide.core.utils.toDate
import com.sydadex.alphaguide.core.utils.toLocalDate
import com.sydadex.alphaguide.features.appointmentbooking.view.models.TimeSlot
import com.sydadex.alphaguide.utils.DateUtils

import java.util.Calendar

@Composable
fun ABTimeSlotListItem(
    timeSlots: ArrayList<TimeSlot>,
    enableButton: (Boolean) -> Unit,
    timeSlotString: MutableState<String>
) {
    val context = LocalContext.current
    // The index starts at -1, so no row begins selected. It is keyed on timeSlots, so a list that
    // is not equal to the previous one discards the old choice and goes back to -1.
    val selectedIndex = remember(timeSlots) { mutableStateOf(-1) }
    timeSlots.forEachIndexed { index, timeSlot ->
        val selected = selectedIndex.value == index
        Column(
            Modifier
                // Radio-style selection without a ripple indication
                .composed {
                    selectable(
                        selected = selected,
                        onClick = {
                            enableButton(true)
                            selectedIndex.value = index
                            timeSlotString.value =
                                DateUtils.getFormattedTimeString(
                                    context,
                                    timeSlot.time
                                )
                        },
                        role = Role.RadioButton,
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    )
                }
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    val timeString =
                        DateUtils.getFormattedTimeString(context, timeSlot.time)
                    Text(
                        text = timeString,
                        style = AlphaTheme.typography.h4_regular,
                    )
                    Text(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            end = 16.dp
                        ),
                        text = stringResource(
                            R.string.appointment_booking_timeslot_duration_endtime,
                            timeSlot.duration
                        ),
                        style = AlphaTheme.typography.subtitle1,
                        color = alpha_medium_light_grey
                    )
                }
                // Crossfade animates the icon swap whenever this row gains or loses the selection.
                Crossfade(selectedIndex.value == index) {
                    when (it) {
                        true -> Icon(
                            Icons.Filled.CheckCircle,
                            "",
                            tint = Color.Blue
                        )
                        false -> Icon(
                            Icons.Outlined.Circle,
                            "",
                            tint = alpha_medium_dark_grey
                        )
                    }
                }
            }
        }
        // The divider sits outside the clickable Column, so it is not part of the tap target, and
        // every slot, including the last, gets one.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = alpha_light_grey,
            startIndent = 0.dp
        )
    }
}

@Composable
@Preview
fun TimeSlotItemPreview() {
    // This local state takes the place of the caller's state, receiving the time string when the
    // previewed row is tapped.
    val s = remember {
        mutableStateOf("")
    }
    // The single slot uses today's date, converted through toLocalDate and then back with toDate.
    val list =
        arrayListOf(TimeSlot((Calendar.getInstance().toLocalDate().toDate()), "20"))
    ABTimeSlotListItem(list, enableButton = {}, timeSlotString = s)
}
