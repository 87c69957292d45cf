/*
 * Pairs two string resource IDs used as profile title and subtitle.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.annotation.StringRes

data class CarDeliveryAllStatusProfileItem(
    @StringRes val title: Int,
    @StringRes val subTitle: Int
)
