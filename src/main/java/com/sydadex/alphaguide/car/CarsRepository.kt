/*
 * Keeps an in-memory list of the user's cars and mirrors it to a database and a StateFlow. Cars
 * come from a file when a user e-mail appears, or from the database when the file load fails with
 * NoSuchMethodException. Each change to the permanent list (garageCars) is followed by a
 * background database write and a call to updateAvailableCars, which publishes a fresh copy. Cars
 * created without permanent storage go to drivewayCars, which is neither persisted nor published.
 * Database work runs in coroutines launched on the given dispatcher, which is IO by default.
 */
package com.sydadex.alphaguide.car

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.sydadex.alphaguide.car.data.CarDao
import com.sydadex.alphaguide.car.data.toDomainModel
import com.sydadex.alphaguide.car.data.toEntityModel
import com.sydadex.alphaguide.car.domain.CarContract
import com.sydadex.alphaguide.repository.database.AlphabetDatabase
import com.sydadex.alphaguide.repository.user.UserDataStore
import com.sydadex.alphaguide.repository.user.UserDataStoreContract
import com.sydadex.alphaguide.utils.logInfo
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Repository implementing CarContract; callers normally obtain the shared instance through
 * getCarsRepoInstance rather than constructing it.
 */
@Suppress("BooleanMethodIsAlwaysInverted")
@StabilityInferred(parameters = 0)
class CarsRepository @JvmOverloads constructor(
    private val context: Context,
    private val carDao: CarDao? = null,
    private val userDataStore: UserDataStoreContract = UserDataStore.getUserDataStoreInstance(context),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CarContract {

    companion object {
        @Volatile
        private var carsRepoInstance: CarsRepository? = null

        /**
         * Double-checked locking: the second null check inside synchronized stops two threads that
         * both saw null from each building an instance.
         */
        fun getCarsRepoInstance(context: Context): CarsRepository =
            carsRepoInstance ?: synchronized(this) {
                carsRepoInstance ?: CarsRepository(context).also { carsRepoInstance = it }
            }
    }

    /**
     * Holds only the latest updateContractCars launch, so a newer call can cancel an unfinished
     * older one.
     */
    private var job: Job? = null
    private val garageCars = CopyOnWriteArrayList<Car>()
    /**
     * Session-only cars: never written to the database or emitted on availableCars, and only seen
     * through getAllMyCars or createCar lookups.
     */
    private val drivewayCars = mutableListOf<Car>()
    private val availableCars: MutableStateFlow<List<Car>> = MutableStateFlow(emptyList())

    init {
        // Reload the cars whenever a user with a non-empty e-mail is present
        CoroutineScope(dispatcher).launch {
            // This collection never ends on its own, so every non-empty e-mail emitted reloads the
            // file and overwrites garageCars.
            userDataStore.myAlphabet.map { it?.user?.email ?: "" }
                .filter { it.isNotEmpty() }.collect { loadFile() }
        }
    }

    fun getTempCarDao(): CarDao {
        // An injected DAO, as in tests, takes precedence over the app database.
        return carDao ?: AlphabetDatabase.getDatabase(context).carDao
    }

    fun loadFile() {
        val result = FileUtil(context).loadFromFile()
        result.onSuccess {
            garageCars.apply {
                clear()
                addAll(it)
            }
            insertCarsToDB(it)
            updateAvailableCars()
        }.onFailure {
            // Only this exception type falls back to the database; other failures are logged and
            // leave the current lists unchanged.
            if (it is NoSuchMethodException) getCarsFromDatabase()
            logInfo(this, "Error loading cars from file: $it")
        }
    }

    fun insertCarsToDB(cars: List<Car>) {
        CoroutineScope(dispatcher).launch {
            getTempCarDao().insertCars(cars.map { it.toEntityModel() } )
        }
    }

    fun getCarsFromDatabase() {
        CoroutineScope(dispatcher).launch {
            garageCars.clear()
            garageCars.addAll(getTempCarDao().getCars().map { it.toDomainModel() })
            updateAvailableCars()
        }
    }

    override fun createCar(model: String?, regNr: String?,
                           odometer: String, storePermanently: Boolean): Car {
        val modelName = model ?: ""
        val registrationNumber = regNr ?: ""
        // An empty odometer becomes "0", so "" gives "0" and "1200" stays "1200".
        val odom = (if (odometer.isEmpty()) "0" else odometer).toString()
        val car = Car(modelName, registrationNumber, odom, "", false)

        // Lookup uses Car equality, and an existing instance is returned instead of the new one,
        // so repeated calls share one object.
        if (garageCars.contains(car)) {
            return garageCars[garageCars.indexOf(car)]
        }
        if (drivewayCars.contains(car)) {
            return drivewayCars[drivewayCars.indexOf(car)]
        }
        if (storePermanently) {
            garageCars.add(car)
            insertCarToDB(car)
            updateAvailableCars()
            return car
        } else {
            drivewayCars.add(car)
            return car
        }
    }

    override fun createCarFromContract(
        model: String?,
        regNr: String?,
        odometer: String,
        vinNumber: String?
    ) {
        val odom = (if (odometer.isEmpty()) "0" else odometer).toString()
        val newCar = Car(model, regNr, odom, vinNumber, true)

        // An identical contract car is already present, so nothing is added or written.
        if (garageCars.contains(newCar)) {
            return
        }
        // Matches a manually created car with the same model, registration and odometer, whose VIN
        // is empty and contract flag false. When found, it is replaced by the contract car, which
        // keeps that car's odometer.
        val existingCar = createFakeCar(model, regNr, odometer)
        if (garageCars.contains(existingCar)) {
            val carToRemoveIndex = garageCars.indexOf(existingCar)
            val carToRemove = garageCars[carToRemoveIndex]

            garageCars.remove(carToRemove)
            newCar.odometer = carToRemove.odometer
        }
        garageCars.add(newCar)
        insertCarToDB(newCar)
        updateAvailableCars()
    }

    fun insertCarToDB(car: Car) {
        CoroutineScope(dispatcher).launch {
            getTempCarDao().insertCar(car.toEntityModel())
        }
    }

    override fun deleteCar(registrationNumber: String) {
        garageCars.removeIf { it.licenseNumber == registrationNumber }
        deleteCarFromDB(registrationNumber)
        updateAvailableCars()
    }

    override suspend fun deleteAllDatabase() {
        getTempCarDao().deleteAll()
    }

    fun deleteCarFromDB(regNr: String?) {
        CoroutineScope(dispatcher).launch {
            getTempCarDao().deleteCar(regNr ?: "")
        }
    }

    fun createFakeCar(model: String?, regNr: String?, odometer: String) =
        Car(model, regNr, odometer, "", false)

    @Suppress("unused")
    fun setOdometerForCar(car: Car?, odometer: String?) {
        // indexOf returns -1 for a null or unknown car, so the non-null assertion below runs only
        // when a match exists.
        val oldCarIndex = garageCars.indexOf(car)
        if (oldCarIndex != -1) {
            garageCars[oldCarIndex].odometer = odometer
            updateCar(car!!)
            updateAvailableCars()
        }
    }

    fun updateCar(car: Car) {
        CoroutineScope(dispatcher).launch {
            getTempCarDao().updateCar(car.toEntityModel())
        }
    }

    override fun deleteCheckedCars() {
        // filter builds a separate list, so deleteCar removing from garageCars does not disturb
        // this loop. The removeIf below also drops checked cars with a null licenseNumber, which
        // deleteCar("") does not match.
        garageCars.filter { it.isChecked }.forEach { deleteCar(it.licenseNumber ?: "") }
        garageCars.removeIf { it.isChecked }
        updateAvailableCars()
    }

    override fun isNothingChecked() = !garageCars.any { it.isChecked }

    override fun setCarChecked(licenseNumber: String, checked: Boolean) {
        // Only the first car with that licence number is changed; an unknown number still
        // republishes the list.
        garageCars.find{ it.licenseNumber == licenseNumber }?.isChecked = checked
        updateAvailableCars()
    }

    override fun updateContractCars(cars: List<Car>) {
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        // Diff against the current contract cars. For example, stored {A,B} and incoming {B,C}
        // remove A and add C, and the database gets the same insert and delete.
        job = CoroutineScope(dispatcher).launch {
            val carsToRemove = garageCars.filter { it.isFromContract }
                .filterNot { cars.contains(it) }
            val carsToAdd = cars.filterNot { garageCars.filter { it.isFromContract }.contains(it) }
            garageCars.removeAll(carsToRemove)
            garageCars.addAll(carsToAdd)

            insertCarsToDB(carsToAdd)
            deleteCarsFromDB(carsToRemove)

            updateAvailableCars()
        }
    }

    fun deleteCarsFromDB(invalidContractCars: List<Car>) {
        CoroutineScope(dispatcher).launch {
            // Each delete launches its own coroutine, so the deletions are not ordered relative to
            // one another.
            invalidContractCars.forEach { car ->
                deleteCarFromDB(car.licenseNumber)
            }
        }
    }

    override fun uncheckAllCars() {
        garageCars.forEach { it.isChecked = false }
        updateAvailableCars()
    }

    /**
     * Returns the live list itself; callers see later changes and can mutate it.
     */
    override fun getMyCars() = garageCars

    /**
     * Builds a new list with permanent cars first, then driveway cars.
     */
    override fun getAllMyCars() = garageCars + drivewayCars

    override fun getContractCar(): Car? {
        return garageCars.find { it.isFromContract }
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside 0 until numCars().
     */
    override fun getCar(position: Int) = garageCars[position]

    override fun getCarsFlow(): Flow<List<Car>> = availableCars

    override fun deleteContractCars() {
        val carsToRemove = garageCars.filter { it.isFromContract }
        garageCars.removeAll(carsToRemove.toSet())
        carsToRemove.forEach { deleteCarFromDB(it.licenseNumber) }

        updateAvailableCars()
    }

    override fun numCars() = garageCars.size

    fun updateAvailableCars() {
        // Emits a copy so later adds and removes on garageCars do not change the list already
        // handed to collectors.
        availableCars.value = garageCars.toMutableList()
    }


}
