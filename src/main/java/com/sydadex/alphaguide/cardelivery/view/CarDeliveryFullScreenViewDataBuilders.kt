/*
 * Builds the two full-screen car delivery dialogs of the home tab on top of
 * CarDeliveryFullScreenViewData. Each subclass fixes its title and button texts, and the delivered
 * one takes its body from the caller. The factory functions route the handlers: hide goes to
 * closeAction, details to buttonAction and onViewShown to setViewShown. Because these data classes
 * hold lambdas, two instances are equal only when they hold the same handler objects.
 */
package com.sydadex.alphaguide.cardelivery.view

import androidx.annotation.StringRes
import com.sydadex.alphaguide.R

/**
 * Full-screen dialog shown on the home tab once the car is registered.
 */
data class CarDeliveryRegisteredViewData(
    override val closeAction: () -> Unit,
    override val buttonAction: () -> Unit,
    override val setViewShown: () -> Unit,
) : CarDeliveryFullScreenViewData(
    titleRes = R.string.car_delivery_registered_title,
    bodyRes = R.string.car_delivery_registered_body,
    buttonTextRes = R.string.car_delivery_registered_button,
    closeAction = closeAction,
    buttonAction = buttonAction,
    setViewShown = setViewShown,
)

/**
 * Full-screen dialog shown on the home tab once the car is delivered; the body depends on whether
 * a contract is connected.
 */
data class CarDeliveryDeliveredViewData(
    @StringRes override val bodyRes: Int,
    override val closeAction: () -> Unit,
    override val buttonAction: () -> Unit,
    override val setViewShown: () -> Unit,
) : CarDeliveryFullScreenViewData(
    titleRes = R.string.car_delivery_delivered_title,
    bodyRes = bodyRes,
    buttonTextRes = R.string.car_delivery_delivered_button,
    closeAction = closeAction,
    buttonAction = buttonAction,
    setViewShown = setViewShown,
)

/**
 * Returns the base type, unlike the delivered factory, so callers treat it only as a generic
 * dialog.
 */
fun createCarDeliveryRegisteredViewData(
    onDeliveryDetailsClicked: () -> Unit,
    onHideDeliveryProcessClicked: () -> Unit,
    onViewShown: () -> Unit,
): CarDeliveryFullScreenViewData =
    CarDeliveryRegisteredViewData(
        closeAction = onHideDeliveryProcessClicked,
        buttonAction = onDeliveryDetailsClicked,
        setViewShown = onViewShown,
    )

/**
 * The caller picks deliveredMessageRes, which becomes the dialog body.
 */
fun createCarDeliveryDeliveredViewData(
    @StringRes deliveredMessageRes: Int,
    onDeliveryDetailsClicked: () -> Unit,
    onHideDeliveryProcessClicked: () -> Unit,
    onViewShown: () -> Unit,
): CarDeliveryDeliveredViewData =
    CarDeliveryDeliveredViewData(
        bodyRes = deliveredMessageRes,
        closeAction = onHideDeliveryProcessClicked,
        buttonAction = onDeliveryDetailsClicked,
        setViewShown = onViewShown,
    )
