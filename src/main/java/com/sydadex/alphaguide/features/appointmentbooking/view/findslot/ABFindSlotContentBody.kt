/*
 * Chooses what the find-slot screen body shows from the view state. While loading, it shows a
 * centred spinner with a loading message. When an error is set, it shows a header and a
 * full-screen error with a retry action. Otherwise it embeds the calendar view and the time slot
 * list. All callbacks and mutable states go unchanged to TimeSlotScreen, which reads and writes
 * them.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateFindSlot
import com.sydadex.alphaguide.redesign.composeviews.AlphabetFullScreenError
import com.sydadex.alphaguide.redesign.composeviews.AlphabetLoadingSpinner

@Composable
internal fun ABFindSlotContentBody(
    paddingValues: PaddingValues,
    timeSlotState: ViewStateFindSlot,
    onRetry: () -> Unit,
    calendarView: ConstraintLayout,
    enableButton: (shouldEnable: Boolean) -> Unit,
    timeSlotString: MutableState<String>,
    serviceCentre: ServiceCentre,
    showBottomSheet: (shouldShow: Boolean) -> Unit,
    selectedMobilityOption: MutableState<Int>
) {

    // The branches are checked in order, so a state that is loading and also carries an error
    // shows the spinner, not the error.
    when {
        timeSlotState.loading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AlphabetLoadingSpinner()
                    Text(
                        text = stringResource(R.string.appointment_booking_timeslot_loading),
                        modifier = Modifier.padding(horizontal = 32.dp, vertical = 16.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // Both composables are emitted straight into the caller's layout with no wrapping
        // container, so how they stack depends on the parent.
        timeSlotState.error != null -> {
            TimeSlotHeaderTitle(modifier = Modifier.padding(horizontal = 32.dp))

            AlphabetFullScreenError(
                modifier = Modifier.padding(horizontal = 32.dp),
                onRetry = onRetry,
                errorBody = stringResource(R.string.appointment_booking_timeslot_error_generic),
                buttonText = stringResource(R.string.generic_button_tryagain)
            )
        }
        else -> {
            // paddingValues is applied only in this branch; the loading and error branches do not
            // use it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val modifier = Modifier.padding(top = 16.dp)
                // Keying remember on calendarView keeps the factory lambda the same across
                // recompositions unless a different ConstraintLayout is passed. The factory
                // returns the existing view rather than creating one, so the calendar instance
                // owned by the caller is the one shown.
                val factory = remember(calendarView) { { _: Context -> calendarView } }
                AndroidView(
                    modifier = modifier,
                    factory = factory
                )
                // The whole view state is passed as slot. enableButton and showBottomSheet let the
                // list report button enablement and bottom-sheet requests back to the caller.
                TimeSlotScreen(
                    onEnableButton = enableButton,
                    slot = timeSlotState,
                    timeSlotString = timeSlotString,
                    serviceCentre = serviceCentre,
                    onShowBottomSheet = showBottomSheet,
                    initialMobilityIndex = selectedMobilityOption
                )
            }
        }
    }
}
