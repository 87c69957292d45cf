/*
 * One contract detail row: title resource and text description.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.annotation.StringRes

data class CarDeliveryDetailsContractItem(
    @StringRes val contractTitleRes: Int,
    val contractDescription: String,
)
