package com.sydadex.alphaguide.features.appointmentbooking.view.poi

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_light_grey
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABOptionsResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre.Companion.getInfoString
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre.Companion.userHasNotChosenTyreChangeButTyreChangeIsAvailable
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre.Companion.userHasTyreCentreOrHasChosenTyreChange
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceOption
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetInfoBox
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem

@Preview
@Composable
fun PoiAdditionalScreenPreview() {
    AlphabetTheme {
        ABPoiAdditionalServicesScreen(
            serviceCentre = ServiceCentre(
                address = "Example Street 1",
                city = "Example City",
                country = "Example Country",
                lat = 6969.69, lng = 7070.7,
                distance = 69,
                name = "Example Centre",
                zipCode = "4210",
                options = ABOptionsResponse(
                    serviceOptions = listOf(
                        ServiceOption(
                            "Oil Change Bundle",
                            id = "74301"
                        )
                    )
                )),
            onConfirmClicked = {},
            onBack = {}
        )
    }
}

/**
 * Closing calls onBack directly, and confirming passes the checked options, which are never empty
 * because the button is disabled otherwise.
 */
@Composable
fun ABPoiAdditionalServicesScreen(
    serviceCentre: ServiceCentre,
    onConfirmClicked: (List<ServiceOption>) -> Unit,
    onBack: () -> Unit
) {
    // The selection is held here so the bottom bar and the content read the same state; it starts
    // empty, which keeps Confirm disabled until at least one option is checked.
    val mutableServiceOptionList = remember { mutableStateOf<List<ServiceOption>>(emptyList()) }
    // The click lambda is remembered per onConfirmClicked but reads mutableServiceOptionList.value
    // only when invoked, so it always sends the selection current at click time.
    AlphabetScaffold(
        modifier = Modifier
            .fillMaxWidth()
            .background(alpha_white)
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = {
            AlphaTopAppBar(
                actions = {
                    CommonToolbarActionItem(
                        icon = R.drawable.ic_ico_close,
                        action = onBack
                    )
                }
            )
        },
        bottomBar = {
            ButtonMediumPrimary(
                title = stringResource(R.string.generic_confirm),
                onClick = remember(onConfirmClicked) {
                    { onConfirmClicked(mutableServiceOptionList.value) }
                },
                modifier = Modifier.background(
                    alpha_white
                ),
                shape = RoundedCornerShape(5.dp),
                enabled = mutableServiceOptionList.value.isNotEmpty()
            )
        },
        contentPadding = PaddingValues(
            horizontal = 32.dp
        ),
        content = {
            ServiceCentreScreenWithAdditional(serviceCentre, mutableServiceOptionList)
        }
    )
}

@Composable
fun OptionsCheckBox(
    serviceCentre: ServiceCentre,
    mutableServiceOptionList: MutableState<List<ServiceOption>>
) {
    // A new list is built on every composition, so it holds only the options whose remembered
    // check state is true in this pass; the selection itself lives in each option's isChecked.
    var serviceOptionList = ArrayList<ServiceOption>()
    // The remember inside this loop is keyed by call position, so a check mark stays with the
    // index and not with the option if serviceOptions is reordered.
    serviceCentre.options.serviceOptions.forEach { option ->
        val isChecked = remember { mutableStateOf(false) }
        when {
            serviceOptionList.isNotEmpty() && !isChecked.value && serviceOptionList.contains(option) -> serviceOptionList.run { remove(option) }
            // The contains guard means two equal options produce only one entry, even when both
            // rows are checked.
            isChecked.value && !serviceOptionList.contains(option) -> serviceOptionList.run { add(option) }
            else -> {}
        }
        // This is reassigned after each option, so once the loop ends the shared state holds the
        // checked options in serviceOptions order; with no options it is never written and stays
        // empty.
        mutableServiceOptionList.value = serviceOptionList

        Row(
            modifier = Modifier
                .fillMaxWidth()
                // Selectable row without ripple indication
                .composed {
                    // composed gives this modifier its own composition scope, so the interaction
                    // source is remembered per row instead of being created on every
                    // recomposition.
                    val source = remember { MutableInteractionSource() }
                    selectable(
                        selected = isChecked.value,
                        interactionSource = source,
                        indication = null,
                        role = Role.Checkbox,
                        onClick = { isChecked.value = !isChecked.value }
                    )
                }
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(
                8.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = option.description,
                modifier = Modifier.fillMaxWidth().weight(1f),
                style = AlphaTheme.typography.h4_regular
            )

            Icon(
                painter = painterResource(id = when (isChecked.value) {
                    true -> R.drawable.ico_checkmark
                    false -> R.drawable.ic_ico_checkbox_unchecked
                }),
                contentDescription = if (isChecked.value) "Checkbox checked" else "Checkbox unchecked",
                modifier = Modifier.size(32.dp),
                alpha_blue
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            color = alpha_light_grey
        )
    }
}

@Composable
fun ServiceCentreScreenWithAdditional(
    centre: ServiceCentre,
    state: MutableState<List<ServiceOption>>
) {
    Address(serviceCentre = centre)
    // The same info string may appear above the title for this case or below it for the case at
    // 225, and getInfoString picks the text for the centre.
    if (centre.userHasTyreCentreOrHasChosenTyreChange()) {
        AlphabetInfoBox(
            modifier = Modifier
                .padding(top = 16.dp),
            text = stringResource(centre.getInfoString())
        )
    }
    Text(
        text = stringResource(com.sydadex.alphaguide.R.string.appointment_booking_poi_bottomsheet_services_title),
        modifier = Modifier
            .padding(top = 16.dp),
        style = AlphaTheme.typography.h2_regular
    )
    if (centre.userHasNotChosenTyreChangeButTyreChangeIsAvailable()) {
        AlphabetInfoBox(
            modifier = Modifier
                .padding(top = 16.dp),
            text = stringResource(centre.getInfoString())
        )
    }
    // The services body text is shown under the same condition as the upper info box.
    if (centre.userHasTyreCentreOrHasChosenTyreChange()) {
        Text(
            text = stringResource(com.sydadex.alphaguide.R.string.appointment_booking_poi_bottomsheet_services_body),
            modifier = Modifier.padding(top = 16.dp),
            style = AlphaTheme.typography.body
        )
    }
    OptionsCheckBox(centre, state)
}

@Composable
fun Address(modifier: Modifier = Modifier, serviceCentre: ServiceCentre) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = serviceCentre.name,
            style = AlphaTheme.typography.h3_medium
        )
        Text(
            text = serviceCentre.address,
            style = AlphaTheme.typography.h4_regular
        )
        // Zip code and city share one line separated by a space, for example "4210 Example City".
        Text(
            text = "${serviceCentre.zipCode} ${serviceCentre.city}",
            style = AlphaTheme.typography.h4_regular
        )
        Text(
            text = serviceCentre.country,
            style = AlphaTheme.typography.h4_regular
        )
    }
}
