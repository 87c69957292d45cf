/*
 * The closed set of two bottom sheets the booking screens can show.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

sealed interface ABBottomSheetType {
    object MobilityOptions : ABBottomSheetType
    object TryAgain : ABBottomSheetType
}
