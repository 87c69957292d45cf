/*
 * Describes a full-screen car delivery dialog as string resource ids plus callbacks, with shared
 * defaults for the background video, the top icon, the dim level and the close action.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

/**
 * A subclass must supply buttonAction and setViewShown because they have no default, and since
 * every property is open it can override any of the defaults.
 */
sealed class CarDeliveryFullScreenViewData(
    @StringRes open val titleRes: Int,
    @StringRes open val bodyRes: Int,
    @StringRes open val buttonTextRes: Int,
    @RawRes open val backgroundVideoUrl: Int = R.raw.car_delivery_background,
    @DrawableRes open val topIcon: Int = R.drawable.ic_new_car,
    @FloatRange(from = 0.0, to = 1.0) open val dimValue: Float = DEFAULT_DIM_VALUE,
    open val closeAction: () -> Unit = {},
    open val buttonAction: () -> Unit,
    open val setViewShown: () -> Unit
) {
    companion object {
        const val DEFAULT_DIM_VALUE = 0.8f
    }
}
