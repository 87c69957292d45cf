/*
 * Holds the content of the purchase-car success view, with the header given as a string resource
 * id.
 */
package com.sydadex.alphaguide.endofterm.purchase

import androidx.annotation.StringRes

import com.sydadex.alphaguide.core.utils.StringWrapper

/**
 * isLoading and hasEnquiry default to false, so callers may leave them out.
 */
data class PurchaseCarSuccessViewData(
  @StringRes val header: Int,
  val descriptionText: StringWrapper,
  val contactEmailViewData: PurchaseCarSuccessContractEmailViewData,
  val isLoading: Boolean = false,
  val hasEnquiry: Boolean = false
)
