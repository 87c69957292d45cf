/*
 * Texts of the car delivery no-connection screen, taken from generic network strings.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

data class CarDeliveryNoInternetScreenViewData(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val buttonTextRes: Int,
)

/**
 * Fixed values; ViewState uses this as its default.
 */
fun createNoInternetViewData() = CarDeliveryNoInternetScreenViewData(
    titleRes = R.string.generic_network_unavailable_title,
    descriptionRes = R.string.generic_network_unavailable_message,
    buttonTextRes = R.string.generic_button_tryagain,
)
