/*
 * Copies the feature-screen state with the delivery and purchasing flags set, treating a null
 * input as false.
 */
package com.sydadex.alphaguide.cardelivery

fun featureScreenViewState(
    state: CarDeliveryViewModel.FeatureScreenViewState,
    hasUpcomingCarDelivery: Boolean?,
    hasPurchasingProcess: Boolean?
): CarDeliveryViewModel.FeatureScreenViewState {
    return state.copy(
        hasCarDelivery = hasUpcomingCarDelivery ?: false,
        hasPurchasingProcess = hasPurchasingProcess ?: false
    )
}
