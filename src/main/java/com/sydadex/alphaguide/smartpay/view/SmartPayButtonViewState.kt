/*
 * Immutable button state that pairs a loading flag with an enabled flag.
 */
package com.sydadex.alphaguide.smartpay.view

data class SmartPayButtonViewState(val isLoading: Boolean, val isEnabled: Boolean)
