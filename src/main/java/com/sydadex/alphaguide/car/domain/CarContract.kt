/*
 * Declares the operations other modules use for cars: indexed access, creating and deleting cars,
 * check marks keyed by registration number, contract cars, and a Flow of the car list for
 * observers.
 */
package com.sydadex.alphaguide.car.domain

import com.sydadex.alphaguide.car.Car
import kotlinx.coroutines.flow.Flow

/**
 * Interface for accessing cars via the car module
 */
interface CarContract {

    //region Car data
    fun numCars(): Int
    fun getCar(position: Int): Car

    fun getMyCars(): List<Car>
    fun getAllMyCars(): List<Car>
    fun createCar(model: String?, regNr: String?, odometer: String, storePermanently: Boolean): Car
    fun createCarFromContract(model: String?, regNr: String?, odometer: String, vinNumber: String?)
    fun uncheckAllCars()
    fun setCarChecked(licenseNumber: String, checked: Boolean)
    fun updateContractCars(cars: List<Car>)
    fun getContractCar(): Car?
    fun deleteContractCars()
    fun getCarsFlow(): Flow<List<Car>>
    fun deleteCar(registrationNumber: String)
    fun deleteCheckedCars()
    /**
     * Only this member is suspend, so callers need a coroutine to run it.
     */
    suspend fun deleteAllDatabase()
    fun isNothingChecked(): Boolean

    //endregion
}
