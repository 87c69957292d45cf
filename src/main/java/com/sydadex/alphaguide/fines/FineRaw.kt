/*
 * Holds a fine as received from the data source, before it is mapped into entities.
 */
package com.sydadex.alphaguide.fines

data class FineRaw(
    val id: String,
    val reference: String,
    val amount: Double,
    val currency: String,
    val dateOffense: Long,
    val dueDate: Long,
    val offenseType: String,
    val description: String,
    val reminderNotice: Boolean,
    val paid: Boolean = false,
    val directPaymentEnabled: Boolean = false,
    val documents: List<DocumentRaw> = emptyList()
)
