/*
 * Holds a loading flag and form fields, defaulting to neither.
 */
package com.sydadex.alphaguide.endofterm.purchase

data class PurchaseCarLeaseDetailsViewData(
  val isLoading: Boolean = false,
  val formViewData: List<PurchaseCarLeaseInfoFormFieldViewData> = emptyList()
)
