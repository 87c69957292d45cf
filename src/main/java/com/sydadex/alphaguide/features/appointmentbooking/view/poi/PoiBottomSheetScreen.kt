/*
 * Renders the bottom sheet for a map point in appointment booking. PoiBottomSheetScreen applies
 * AlphabetTheme and passes its arguments to PoiBottomSheetBookAppointment. That function shows a
 * "no centre found" message when the ServiceCentre is null, and the centre's details otherwise.
 * ServiceCentreScreen shows the address, at most one notice box and one primary button. The
 * button's label and click target follow the loading and showServices state of additionalServices,
 * and a click during loading does nothing.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.poi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateAdditionalServices
import com.sydadex.alphaguide.features.appointmentbooking.view.models.ServiceType
import com.sydadex.alphaguide.redesign.composeviews.AlphabetInfoBox

@Composable
fun PoiBottomSheetScreen(
    serviceCentre: ServiceCentre?,
    onBookAppointmentClicked: (ServiceCentre) -> (Unit),
    onSelectServicesClicked: (ServiceCentre) -> (Unit),
    additionalServices: ViewStateAdditionalServices,
    service: ServiceType
) {
    // Wraps the whole sheet in AlphabetTheme; the children take their text styles from
    // AlphaTheme.typography.
    AlphabetTheme {
        // The arguments are reordered here so additionalServices comes before
        // onSelectServicesClicked, matching this function's own signature.
        PoiBottomSheetBookAppointment(
            serviceCentre, onBookAppointmentClicked, additionalServices, onSelectServicesClicked,
            service
        )
    }
}

@Composable
fun PoiBottomSheetBookAppointment(
    serviceCentre: ServiceCentre?,
    onBookAppointmentClicked: (ServiceCentre) -> (Unit),
    additionalServices: ViewStateAdditionalServices,
    onSelectServicesClicked: (ServiceCentre) -> (Unit),
    service: ServiceType
) {
    // ServiceCentreScreen returns Unit, so let gives a non-null result and the elvis branch runs
    // only when serviceCentre itself is null.
    serviceCentre?.let {
        ServiceCentreScreen(
            it,
            onBookAppointmentClicked,
            onSelectServicesClicked,
            additionalServices,
            service
        )
    } ?: run {
        NoServiceCentreFoundScreen()
    }
}

@Composable
fun NoServiceCentreFoundScreen() {
    // Uses the same white background and padding as ServiceCentreScreen, so both sheet states
    // share one layout.
    Column(
        modifier = Modifier
            .background(alpha_white)
            .fillMaxWidth()
            .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.appointment_booking_poi_bottomsheet_title),
            style = AlphaTheme.typography.h3_medium
        )
        Text(
            text = stringResource(id = R.string.appointment_booking_poi_bottomsheet_body),
            style = AlphaTheme.typography.body
        )
    }
}

@Composable
fun ServiceCentreScreen(
    serviceCentre: ServiceCentre,
    onBookAppointmentClicked: (ServiceCentre) -> (Unit),
    onSelectServicesClicked: (ServiceCentre) -> (Unit),
    additionalServices: ViewStateAdditionalServices,
    service: ServiceType
) {
    Column(
        modifier = Modifier
            .background(alpha_white)
            .fillMaxWidth()
            .padding(start = 32.dp, top = 24.dp, end = 32.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        Address(serviceCentre = serviceCentre)

        // The tyre-hotel notice takes precedence: a centre flagged isUsersTyreCentre never shows
        // the bring-tyres notice, even for TYRE_CHANGE. Any other centre and service pair shows no
        // box.
        if (serviceCentre.isUsersTyreCentre) {
            AlphabetInfoBox(
                text = stringResource(
                    id = R.string.appointment_booking_poi_tyrehotel_notice
                ), modifier = Modifier.padding(top = 16.dp)
            )
        } else if (service == ServiceType.TYRE_CHANGE) {
            AlphabetInfoBox(
                text = stringResource(
                    id = R.string.appointment_booking_poi_bring_tyres_notice
                ), modifier = Modifier.padding(top = 16.dp)
            )
        }


        // Cases are checked in order: loading gives an empty label, whatever showServices is. When
        // loaded with showServices true, the label is the services text; otherwise it is the
        // booking text. For example, loading=false and showServices=false gives the booking label.
        val buttonText = when {
            additionalServices.loading -> ""
            additionalServices.viewData.showServices -> stringResource(id = R.string.appointment_booking_poi_button_services)
            else -> stringResource(id = R.string.appointment_booking_poi_bottomsheet_button)
        }
        ButtonMediumPrimary(
            buttonText,
            onClick = {
                if (additionalServices.loading) return@ButtonMediumPrimary
                if (!additionalServices.viewData.showServices) {
                    // Both callbacks receive additionalServices.viewData, which must therefore be
                    // a ServiceCentre. The serviceCentre parameter only supplies the address and
                    // the tyre-centre flag.
                    onBookAppointmentClicked(additionalServices.viewData)
                } else {
                    onSelectServicesClicked(additionalServices.viewData)
                }
            },
            modifier = Modifier.padding(top = 16.dp),
            shape = RoundedCornerShape(5.dp),
            animated = additionalServices.loading
        )
    }
}

@Composable
@Preview
fun PoiBottomSheetScreenPreview() {
    AlphabetTheme {
    }
}
