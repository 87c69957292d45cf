/*
 * Represents the fuel card screen as loading, success with optional card data, or error carrying
 * an error type.
 */
package com.sydadex.alphaguide.smartpay.view

sealed class SmartPayFuelCardViewState {
    object Loading : SmartPayFuelCardViewState()
    class Success(val fuelCardData: SmartPayFuelCardData? = null) : SmartPayFuelCardViewState()
    class Error(val cardErrorType: SmartPayErrorType) : SmartPayFuelCardViewState()
}
