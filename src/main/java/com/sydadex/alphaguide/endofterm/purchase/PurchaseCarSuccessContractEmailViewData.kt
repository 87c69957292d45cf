/*
 * Pairs a wrapped title with a plain contact email string for the success view.
 */
package com.sydadex.alphaguide.endofterm.purchase

import com.sydadex.alphaguide.core.utils.StringWrapper

data class PurchaseCarSuccessContractEmailViewData(
  val title: StringWrapper,
  val contactEmail: String
)
