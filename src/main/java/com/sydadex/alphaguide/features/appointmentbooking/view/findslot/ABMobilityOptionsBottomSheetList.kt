/*
 * Renders a bottom sheet where the user picks one mobility option from a list, under a header, a
 * close button and a line of body text. MobilityOptionsSheet lays out the header area and hands
 * the rows to ABMobilityOptionsBottomSheetList, passing the caller's MutableState<Int> through
 * unchanged as the shared selected index. A tap on a row first calls onItemSelected with that
 * option, then writes the row's index to the shared state and to a local copy that drives the
 * checkmark. Two previews render the list with four identical options and the sheet with an empty
 * list.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.features.appointmentbooking.api.models.MobilityOption
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp

@Composable
fun ABMobilityOptionsBottomSheetList(optionsList: List<MobilityOption>, selectedMobilityOption: MutableState<Int>, onItemSelected: (MobilityOption) -> Unit) {
    // The local state is seeded from the caller's index only on first composition, because
    // remember has no key; later outside writes to selectedMobilityOption are not copied here, so
    // the checkmark follows taps made in this list.
    val selectedOption = remember { mutableStateOf(selectedMobilityOption.value)}
    // Selection is kept by position, not by option id: index 2 marks the third row, so if
    // optionsList is reordered while the state holds 2, the mark moves to whichever option is now
    // third.
    optionsList.forEachIndexed { index, mobilityOption ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                // Selectable row without ripple indication
                .composed {
                    // Wrapping selectable in composed gives it a composition scope, so remember
                    // keeps one MutableInteractionSource per row. Role.RadioButton presents the
                    // rows as single-choice items to accessibility services. On click the callback
                    // runs before either state write.
                    selectable(
                        selected = (selectedOption.value == index),
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            onItemSelected(mobilityOption)
                            selectedMobilityOption.value = index
                            selectedOption.value = index
                        },
                        role = Role.RadioButton
                    )
                }
                .padding(horizontal = 32.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                // Empty strings are skipped so no blank text line takes space; if title and
                // description are both empty the column is empty but the row still keeps its fixed
                // 72dp height.
                if (mobilityOption.title.isNotEmpty()) {
                    Text(text = mobilityOption.title, style = AlphaTheme.typography.h4_regular)
                }

                if (mobilityOption.description.isNotEmpty()) {
                    Text(text = mobilityOption.description, style = AlphaTheme.typography.h4_light)
                }
            }
            // Only the row whose index equals the local state shows the checkmark; an index
            // outside 0..lastIndex, such as -1, marks no row.
            if (selectedOption.value == index) {
                Icon(
                    painter = painterResource(id = R.drawable.ico_checkmark),
                    tint = alpha_blue,
                    contentDescription = "Checkbox checked",
                    modifier = Modifier.size(32.dp)
                )
            }
        }
        // A divider follows every row, the last one included, inset 32dp on each side to line up
        // with the row padding.
        Divider(
            color = alpha_light_grey,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 32.dp, end = 32.dp)
        )
    }
}

@Composable
fun MobilityOptionsSheet(showBottomSheet: (Boolean) -> Unit, onItemSelected: (MobilityOption) -> Unit, mobilityOptionsList: List<MobilityOption>, selectedMobilityOption: MutableState<Int>) {
    // Shared inset for the header and body text, the same 32dp the list rows use.
    val sidePadding : Dp = 32.dp
    Column(modifier = Modifier
        .fillMaxWidth()
        .navigationBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // weight(1f) gives the header all width the close button does not need, keeping the
            // button at the end edge.
            PretextHeaderComp(
                data = PreTextHeaderData(
                    title = stringResource(id = R.string.appointment_booking_timeslot_mobilityoptions_header_title)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = sidePadding, top = sidePadding)
                    .weight(1f)
            )
            // Keying remember on showBottomSheet reuses one click lambda across recompositions
            // until the caller passes a new function; the button only requests hiding and leaves
            // the selection untouched.
            IconButton(
                onClick = remember(showBottomSheet) { { showBottomSheet(false) } },
                modifier = Modifier.padding(top = 8.dp, end = 8.dp),
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ico_cancel),
                        contentDescription = "Cancel"
                    )
                }
            )
        }

        Text(
            text = stringResource(id = R.string.appointment_booking_timeslot_mobilityoptions_header_body),
            style = AlphaTheme.typography.body,
            modifier = Modifier
                .padding(start = sidePadding, end = sidePadding, top = 16.dp)
        )

        // Passing the caller's state object through lets whoever owns the sheet read the index
        // chosen in the list.
        ABMobilityOptionsBottomSheetList(optionsList = mobilityOptionsList, selectedMobilityOption = selectedMobilityOption, onItemSelected = onItemSelected)
    }
}

@Preview(showBackground = true, device = Devices.NEXUS_5)
@Composable
fun MobilityOptionsListPreview() {
    // Index 0 preselects the first row, so the preview shows the checkmark on it.
    val preselectedValue = remember { mutableStateOf(0) }

    AlphabetTheme {
        ABMobilityOptionsBottomSheetList(
            optionsList = listOf(MobilityOption(description = "desc", title = "title", id="id"), MobilityOption(description = "desc", title = "title", id="id"), MobilityOption(description = "desc", title = "title", id="id"), MobilityOption(description = "desc", title = "title", id="id")),
            selectedMobilityOption = preselectedValue,
            onItemSelected = remember { { } })
    }
}

@Preview(showBackground = true, device = Devices.NEXUS_5)
@Composable
fun MobilityOptionsSheetPreview() {
    AlphabetTheme {
        // With an empty list the sheet shows only the header, close button and body text, with no
        // rows or dividers.
        MobilityOptionsSheet(showBottomSheet = {}, onItemSelected = {}, mobilityOptionsList = emptyList(), selectedMobilityOption = remember { mutableStateOf(0)})
    }
}
