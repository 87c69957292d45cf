/*
 * Stores at most one purchase request per license plate, because licenseNumber is the primary key.
 * All fields are non-null text.
 */
package com.sydadex.alphaguide.endofterm.purchase.api.db.model

import androidx.room.Entity

@Entity(tableName = "purchase_car", primaryKeys = ["licenseNumber"])
data class PurchaseCarEntity(
    val licenseNumber: String,
    val contractNumber: String,
    val purchaseRequestDate: String,
    val contactEmail: String
)
