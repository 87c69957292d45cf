/*
 * Suspend contract for storing whether, and when, the purchase-car form request was submitted,
 * with the date held as a string.
 */
package com.sydadex.alphaguide.endofterm.purchase

interface PurchaseCarRepository {
  suspend fun hasSubmittedPurchaseCarFormRequestDate(): Boolean

  suspend fun getSubmittedPurchaseCarFormRequestDate(): String?

  suspend fun setSubmittedPurchaseCarFormRequestDate(
    submittedDate: String
  )
}
