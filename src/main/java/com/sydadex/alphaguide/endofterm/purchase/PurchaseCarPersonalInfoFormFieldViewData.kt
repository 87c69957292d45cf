/*
 * Describes one personal-info text field, with its keyboard setup, text-field state, analytics key
 * and edit callback.
 */
package com.sydadex.alphaguide.endofterm.purchase

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData

/**
 * Same shape as the lease-info field data; only the id type differs.
 */
data class PurchaseCarPersonalInfoFormFieldViewData(
  val id: EndOfTermPurchaseViewModel.PurchaseCarFormFieldTextId,
  val imeAction: ImeAction,
  val keyboardType: KeyboardType,
  val textField: AlphabetTextFieldData,
  val analyticsEvent: AnalyticsKeys,
  val onTextChange: (String) -> Unit
)
