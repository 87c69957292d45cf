/*
 * Two flags for the PIN verify button: whether it is loading and whether it is enabled.
 */
package com.sydadex.alphaguide.licensecheck.model

data class VerifyPinButtonViewState(
    val isLoading: Boolean,
    val isEnabled: Boolean
)
