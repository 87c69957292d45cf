/*
 * Holds the input settings, text field state and callbacks for one field of the connect-contract
 * form.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData

/**
 * onTextChange takes a nullable String, so handlers must accept null as well as text.
 */
data class ConnectContractFormFieldViewData(
    val id: ConnectContractFormFieldId,
    val imeAction: ImeAction,
    val keyboardType: KeyboardType,
    val textField: AlphabetTextFieldData,
    val onTextChange: ((String?) -> Unit),
    val analyticsEvent: () -> Unit
)
