/*
 * Pairs an enabled flag with a loading flag that together describe one button's state.
 */
package com.sydadex.alphaguide.licensecheck.view

data class VerifyPinButtonState(
    val isEnabled: Boolean,
    val isLoading: Boolean
)
