/*
 * Current status row: status text and view-all label resources.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.annotation.StringRes

data class CarDeliveryDetailsCurrentStatusItem(
    @StringRes val statusTextRes: Int,
    @StringRes val viewAllTextRes: Int,
)
