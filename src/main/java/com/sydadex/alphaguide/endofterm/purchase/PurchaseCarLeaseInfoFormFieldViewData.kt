/*
 * Describes one lease-info text field: how it is identified, shown and typed into, and where each
 * edit goes.
 */
package com.sydadex.alphaguide.endofterm.purchase

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData

/**
 * Equality includes onTextChange, so copies holding a different lambda object compare unequal.
 */
data class PurchaseCarLeaseInfoFormFieldViewData(
  val id: EndOfTermPurchaseViewModel.PurchaseCarFormLeaseInfoTextId,
  val imeAction: ImeAction,
  val keyboardType: KeyboardType,
  val textField: AlphabetTextFieldData,
  val analyticsEvent: AnalyticsKeys,
  val onTextChange: (String) -> Unit
)
