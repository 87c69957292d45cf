/*
 * Sets the fragment flag that both before-you-fuel choice handlers later persist.
 */
package com.sydadex.alphaguide.smartpay.view

internal fun SmartPayFragment.setShouldHideBeforeYouFuelDialog(value: Boolean) {
    shouldHideBeforeYouFuelDialog = value
}
