/*
 * Holds a license plate row: a string resource title and its display text.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.annotation.StringRes

data class CarDeliveryDetailsLicensePlateItem(
    @StringRes val licensePlateTitleRes: Int,
    val licensePlateDescription: String,
)
