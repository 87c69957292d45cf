/*
 * Wraps a FineEntity with its paid flag, payment availability and history ids.
 */
package com.sydadex.alphaguide.fines

data class FineDetailsEntity(
    val fine: FineEntity,
    val isPaid: Boolean,
    val hasPaymentEnabled: Boolean,
    val historyIds: List<String>
)
