/*
 * Declares the Room operations on the cars table: inserts that overwrite, an update, a full read,
 * and deletes of every row or of one row by licenseNumber.
 */
package com.sydadex.alphaguide.car.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CarDao {
    /**
     * REPLACE means that inserting a car whose licenseNumber is already stored overwrites that
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCar(item: CarEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCars(garageCars: List<CarEntity>)

    @Update
    fun updateCar(carEntity: CarEntity)

    @Query("SELECT * FROM cars")
    fun getCars(): List<CarEntity>

    @Query("DELETE FROM cars")
    fun deleteAll()

    @Query("DELETE FROM cars WHERE licenseNumber = :licenseNumber")
    suspend fun deleteCar(licenseNumber: String)
}
