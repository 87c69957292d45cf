/*
 * Room access to stored car purchase requests, keyed by license plate. Lookup returns null when no
 * row matches, and deleting an absent plate changes nothing.
 */
package com.sydadex.alphaguide.endofterm.purchase.api.db.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PurchaseCarDao {

    /**
     * REPLACE makes a repeat request for the same plate overwrite the earlier row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCarPurchaseRequest(item: PurchaseCarEntity)

    @Query("SELECT * FROM purchase_car WHERE  licenseNumber = :carLicensePlate")
    suspend fun getPurchaseRequest(carLicensePlate: String): PurchaseCarEntity?

    @Query("DELETE FROM purchase_car WHERE licenseNumber = :carLicensePlate")
    suspend fun deleteEnquiryFor(carLicensePlate: String)
}
