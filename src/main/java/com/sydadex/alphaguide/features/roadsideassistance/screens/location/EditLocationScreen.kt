/*
 * Shows a form for editing a vehicle's street, city and postcode, with its latitude and longitude
 * shown read-only, and saves the result through the shared view model. EditLocationScreen collects
 * the view model's location screen data and seeds three mutable text states from it. It passes
 * those states down to AddVehicleLocationContent, where the text inputs write into them directly.
 * Nothing reaches the view model until the bottom button is pressed; that button trims all three
 * values, calls updateVehicleLocationInfo and then onBack. The remaining composables only lay out
 * the close button, the coordinate headings and the coordinate cells.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.location

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.alpha_icons_pink
import com.sydadex.alphaguide.core.theme.alpha_medium_grey
import com.sydadex.alphaguide.features.roadsideassistance.SharedViewModel
import com.sydadex.alphaguide.features.roadsideassistance.utils.ScreenTitle
import com.sydadex.alphaguide.features.roadsideassistance.utils.TextInput
import com.sydadex.alphaguide.features.roadsideassistance.utils.defaultPadding

/**
 * Owns the editable field state for the screen, so edits stay local until the save button is
 * pressed; leaving through the top bar's close button calls onBack without saving anything.
 */
@Composable
fun EditLocationScreen(
    viewModel : SharedViewModel,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Recomposes whenever the view model's location flow emits, so the coordinates and field seeds
    // always follow the latest data.
    val screenData by viewModel.locationScreenData.collectAsState()

    // Keyed on the street name, so a new emission with a different street name rebuilds this state
    // and replaces whatever the user has typed in the field; an emission with an unchanged street
    // name keeps the typed text.
    val addressState = remember(screenData.address.streetName) { mutableStateOf(screenData.address.streetName) }

    // Keyed on the city alone, so a change to city data resets only this field, independently of
    // the other two.
    val cityState = remember(screenData.address.city) { mutableStateOf(screenData.address.city) }

    // Keyed on the postcode alone, with the same reset behaviour as the other two fields.
    val zipCodeState = remember(screenData.address.zipCode) { mutableStateOf(screenData.address.zipCode) }



    // In the bottom button the save call runs before onBack, so the values are handed to the view
    // model before the screen is left. Trimming strips only outer whitespace, for example "  Oslo
    // " becomes "Oslo". Empty fields are passed on as empty strings.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = { TopBar(onBack) },
        bottomBar = {
            ButtonMediumPrimary(
                title = stringResource(id = R.string.roadassistance_editlocation_button),
                onClick = {
                    viewModel.updateVehicleLocationInfo(
                        addressState.value.trim(),
                        cityState.value.trim(),
                        zipCodeState.value.trim()
                    )
                    onBack()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, end = 32.dp, top = 16.dp, bottom = 32.dp)
            )
        }
    ) { innerpadding ->

        AddVehicleLocationContent(
            addressState = addressState,
            cityState = cityState,
            zipCodeState = zipCodeState,
            coordinates = screenData.coordinates,
            modifier = Modifier.padding(innerpadding)
        )
    }
}

/**
 * Receives MutableState rather than plain values so the inputs write straight into state owned by
 * the caller; coordinates are display-only and cannot be edited here.
 */
@Composable
fun AddVehicleLocationContent(
    addressState: MutableState<String>,
    cityState: MutableState<String>,
    zipCodeState: MutableState<String>,
    coordinates: Coordinates,
    modifier: Modifier = Modifier
) {

    // Remembered so the scroll position survives recomposition while the user types.
    val listState = rememberLazyListState()

    // Used by the Next actions to move focus from one field to the field below it.
    val focusManager = LocalFocusManager.current
    // May be null when no software keyboard controller is available, which is why the Done action
    // hides the keyboard through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The whole form sits in one lazy item, so all of its content composes together, and the
    // content padding applies around that item.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = defaultPadding,
        state = listState
    ) {

        // A single item holds the title, the three inputs and both coordinate rows.
        item {

            ScreenTitle(modifier = Modifier.padding(top = 30.dp), subtitle = stringResource(R.string.roadassistance_editlocation_title))

            // Next moves focus down to the city field, so the address, city and postcode fields
            // are filled in that order.
            TextInput(
                title = stringResource(R.string.roadassistance_editlocation_textfield_address),
                textState = addressState,
                modifier = Modifier.padding(top = 32.dp),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                ),
                options = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
            )

            // Next moves focus down again, to the postcode field.
            TextInput(
                title = stringResource(R.string.roadassistance_editlocation_textfield_city),
                textState = cityState,
                modifier = Modifier.padding(top = 32.dp),
                keyboardActions = KeyboardActions(
                    onNext = {
                        focusManager.moveFocus(FocusDirection.Down)
                    }
                ),
                options = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
            )

            // Requests a numeric keyboard. Done only hides the keyboard and does not save; saving
            // happens only through the bottom button.
            TextInput(
                title = stringResource(R.string.roadassistance_editlocation_textfield_postcode),
                textState = zipCodeState,
                modifier = Modifier.padding(top = 32.dp),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                options = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                )
            )

            // Each heading takes weight 1f, splitting the row evenly so the latitude and longitude
            // headings sit above the two halves of the bordered row below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 32.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                CoordinateColumnTitle(
                    text = stringResource(R.string.roadassistance_editlocation_location_latitude),
                    modifier = Modifier
                        .weight(1f)
                )

                CoordinateColumnTitle(
                    text = stringResource(R.string.roadassistance_editlocation_location_longitude),
                    modifier = Modifier
                        .weight(1f)
                )
            }

            // Latitude and Longitude

            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .height(56.dp)
                    .border(1.dp, alpha_medium_grey, RoundedCornerShape(4.dp)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {

                // Shows the preformatted latitude string as given; no formatting is applied here.
                CoordinateColumn(
                    text = coordinates.latitudeString,
                    modifier = Modifier
                        .weight(1f)
                )

                // divider
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp),
                    color = alpha_medium_grey
                )

                // Mirrors the latitude cell on the other side of the 1dp divider, with equal
                // weight.
                CoordinateColumn(
                    text = coordinates.longitudeString,
                    modifier = Modifier
                        .weight(1f)
                )
            }
        }


    }
}

/**
 * A pin icon followed by the coordinate text. The icon has a null content description, so
 * accessibility services skip it and read only the text.
 */
@Composable
fun CoordinateColumn(
    text : String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(vertical = 16.dp, horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Icon(
            painter = painterResource(id = R.drawable.ic_location_pin),
            contentDescription = null,
            tint = alpha_icons_pink
        )

        Spacer(Modifier.size(8.dp))

        Text(
            text = text,
            style = MaterialTheme.typography.h4.copy(color = alpha_medium_grey),
        )
    }
}

/**
 * SpaceBetween pushes the logo to the left edge and the close button to the right.
 */
@Composable
fun TopBar(onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 28.dp, end = 20.dp, top = 36.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_location_logo),
            contentDescription = null,
            tint = alpha_icons_pink,
            modifier = Modifier.padding(top = 16.dp)
        )

        // Calls onBack directly, leaving the view model unchanged.
        IconButton(
            onClick = onBack
        ) {
            Icon(ImageVector.vectorResource(id = R.drawable.ic_cross), contentDescription = null)
        }
    }
}

/**
 * A grey heading whose caller-supplied modifier carries the weight that sets its width in the row.
 */
@Composable
fun CoordinateColumnTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        style = MaterialTheme.typography.h5.copy(color = alpha_medium_grey),
        modifier = modifier
    )
}
