/*
 * Builds the contact-details step of the roadside-assistance flow in Compose. ContactDetailsScreen
 * reads screen data from the shared view model, seeds local editable state for first name, last
 * name and phone from it, and shares that state between Content, which edits it, and the next
 * button, which also gets a validator. The validator writes the edited values back to the view
 * model and reports whether the phone number is well formed. CarDetailsContent renders the car's
 * make and model, plate and VIN as bordered rows, and TopBar shows the app bar above a three-step
 * progress indicator.
 */
package com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails

import android.telephony.PhoneNumberUtils
import android.widget.Toast
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.alpha_medium_grey
import com.sydadex.alphaguide.features.roadsideassistance.SharedViewModel
import com.sydadex.alphaguide.features.roadsideassistance.utils.IndicatorItem
import com.sydadex.alphaguide.features.roadsideassistance.utils.IndicatorState
import com.sydadex.alphaguide.features.roadsideassistance.utils.TopAppBar
import com.sydadex.alphaguide.features.roadsideassistance.utils.defaultPadding
import java.util.logging.Logger

/**
 * onNext goes only to the bottom next button, while onBack and onClose go only to the top bar.
 */
@Composable
fun ContactDetailsScreen(
    viewModel: SharedViewModel,
    onNext: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    //constant values
    val context = LocalContext.current

    //view model data
    val viewData by viewModel.contactDetailsScreenData.collectAsState()
    // This is read again on every recomposition, so the copy in the validator starts from the
    // latest view-model value. The three text states below read it only once, because remember has
    // no keys, so later emissions never overwrite what the user typed.
    val contactDetails = viewData.contactDetails

    //state
    var firstName = remember { mutableStateOf(contactDetails.firstName) }
    var lastName = remember { mutableStateOf(contactDetails.lastName) }
    var phoneNumber = remember { mutableStateOf(contactDetails.phoneNumber) }
    // Starts false, and the same state object is handed to both the next button and Content, so a
    // change made through one is seen by the other.
    var hasErrorPhone = remember { mutableStateOf(false) }


    //logic
    val isFormValid = {
        // The details as entered are the ones the request sends.
        viewModel.updateContactDetails(
            contactDetails.copy(firstName = firstName.value, lastName = lastName.value, phoneNumber = phoneNumber.value)
        )
        PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber.value)
    }
    // Shows a short toast that includes the tapped row's text.
    val onCarDetailsInfoClick = { carDetailsRow: CarDetailsRow ->
        Toast.makeText(context, "Placeholder info for ${carDetailsRow.text}", Toast.LENGTH_SHORT).show()
    }


    // isFormValid, passed as validateInput, first stores the entered names and phone in the view
    // model and only then returns the isGlobalPhoneNumber result. The values are therefore saved
    // even when the phone check fails: "+15551234" passes, while "abc" or an empty string does
    // not. The value returned by ContactDetailsNextButton is invoked immediately.
    Scaffold(
        modifier = modifier
            .fillMaxSize(),
        topBar = { TopBar(onBack,onClose) },
        bottomBar = {
            ContactDetailsNextButton(
                modifier = modifier,
                viewModel = viewModel,
                onNext = onNext,
                validateInput = isFormValid,
                phoneHasError = hasErrorPhone
                )();
        }
    ) { scaffoldPadding ->
        val scaffoldPaddingModifier = Modifier.padding(scaffoldPadding)

        // Content receives only the scaffold padding, not the caller's modifier, so the form sits
        // between the top and bottom bars.
        Content(
            firstNameState = firstName,
            lastNameState = lastName,
            phoneNumberState = phoneNumber,
            carDetails = viewData.carDetails,
            hasErrorPhone = hasErrorPhone,
            onCarDetailsInfoClick = onCarDetailsInfoClick,
            modifier = scaffoldPaddingModifier
        )
    }
}

/**
 * Lays the whole form out as a single item of a lazy column, so it scrolls as one unit.
 * rememberLazyListState keeps the scroll position across recompositions.
 */
@Composable
fun Content(
    firstNameState: MutableState<String>,
    lastNameState: MutableState<String>,
    phoneNumberState: MutableState<String>,
    carDetails: CarDetails,
    hasErrorPhone: MutableState<Boolean>,
    onCarDetailsInfoClick: (CarDetailsRow) -> Unit,
    modifier: Modifier = Modifier,
) {
    //constants
    val scrollState = rememberLazyListState()
    val focusManager = LocalFocusManager.current


    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = scrollState,
        contentPadding = defaultPadding
    ) {
        item {
            // The value returned here is invoked with the item's LazyItemScope, which is passed as
            // this. The focus manager is read once in Content and passed down.
            ContactDetailsContentItem(
                focusManager = focusManager,
                firstNameState = firstNameState,
                lastNameState = lastNameState,
                phoneHasError = hasErrorPhone,
                phoneNumberState = phoneNumberState,
                onCarDetailsInfoClick = onCarDetailsInfoClick,
                carDetails = carDetails
            )(this)
        }

    }
}

/**
 * Draws exactly three rows inside a single grey rounded border, with a divider after each row
 * except the last.
 */
@Composable
fun CarDetailsContent(
    modifier : Modifier,
    onCarDetailsInfoClick: (CarDetailsRow) -> Unit,
    carDetailsRows: CarDetails
){
    // Each label is a string resource followed by ": " and the value, so a plate value of "AB12"
    // reads as the plate label, then ": AB12".
    val carDetailsRowsList =
        listOf(
            CarDetailsRow(stringResource(R.string.roadassistance_yourdetails_filter_carmake) + ": ${carDetailsRows.makeModel}"),
            CarDetailsRow(stringResource(R.string.roadassistance_yourdetails_filter_carplate) + ": ${carDetailsRows.licensePlate}"),
            CarDetailsRow(stringResource(R.string.roadassistance_yourdetails_filter_vin) + ": ${carDetailsRows.vin}")
        )
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(1.dp, alpha_medium_grey, RoundedCornerShape(4.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row is a fixed 70 dp high, and the divider is aligned to the bottom of the row's
        // Box.
        carDetailsRowsList.forEach { carDetailsRow ->
            Box(contentAlignment = Alignment.TopStart) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(70.dp)
                        .padding(start = 16.dp, end = 4.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The text takes 85 percent of the row width and is cut to one line with an
                    // ellipsis, which leaves room for the info button.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(0.85f),
                        text = carDetailsRow.text,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MaterialTheme.typography.h5.copy(color = alpha_medium_grey))

                    // hasInfo defaults to true, and none of the three rows built above overrides
                    // it, so each of them shows the info button.
                    if (carDetailsRow.hasInfo)
                        IconButton(onClick = {
                            onCarDetailsInfoClick(carDetailsRow)

                        }) {
                            Icon(
                                painter = painterResource(id = R.drawable.baseline_info_24),
                                contentDescription = null
                            )
                        }
                }


                // Rows are compared by data-class equality, so any row whose text matches the last
                // row would also lose its divider.
                if(carDetailsRow != carDetailsRowsList.last())
                    Divider(
                        modifier = modifier
                            .align(Alignment.BottomStart)
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        color = alpha_medium_grey,
                    )
            }

        }
    }


}

/**
 * Both callbacks default to no-ops, so TopBar can be called without navigation handlers.
 */
@Composable
fun TopBar(
    onBack: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(
            onBack = onBack,
            onClose = onClose
        )

        Row(
            modifier = Modifier
                .padding(start = 32.dp, top = 8.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // Marks steps one and two as done and step three as the current one.
            IndicatorItem("1.", IndicatorState.IS_DONE)
            IndicatorItem("2.", IndicatorState.IS_DONE)
            IndicatorItem("3.", IndicatorState.IS_CURRENT)
        }
    }
}

@Composable
fun DropdownTextField(
    label: String,
    languages: List<Language>,
    selectedLanguage: MutableState<Language>,
    expanded: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onLanguageSelected: (Language) -> Unit = {}
) {
    // Every call logs this text at severe level and then throws a RuntimeException carrying the
    // same text. The function never returns or draws anything, and it reads none of its
    // parameters.
    val message = "Shaking error: Missing method in com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenKt: void DropdownTextField(java.lang.String,java.util.List,androidx.compose.runtime.MutableState,androidx.compose.runtime.MutableState,androidx.compose.ui.Modifier,boolean,kotlin.jvm.functions.Function1,androidx.compose.runtime.Composer,int,int)"
    Logger.getLogger("[R8]").severe(message)
    throw RuntimeException(message)
}

/**
 * text is shown verbatim in the row and in the info toast, and hasInfo controls whether the info
 * button appears.
 */
data class CarDetailsRow(
    val text : String,
    val hasInfo : Boolean = true
)
