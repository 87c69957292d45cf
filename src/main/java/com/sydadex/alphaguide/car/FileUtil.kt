package com.sydadex.alphaguide.car

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**This particular implementation is useful when the car information is saved locally on the device in the private context
 * e.g. [Context.MODE_PRIVATE]*/
@Deprecated("Use Car database instead remove once migration is completed.")
class FileUtil(private val context: Context) {
    companion object {
        @Volatile private var dataStoreInstance: DataStore<Preferences>? = null
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "car_repository_datastore")
        fun getCarDataStore(context: Context): DataStore<Preferences> {
            // The first caller caches the store, and later calls return it without taking the
            // lock.
            return dataStoreInstance ?: synchronized(lock = this) {
                context.dataStore.also { dataStoreInstance = it }
            }
        }
    }
    // read whether the cars were already moved to the database; a missing value means false
    private val isCarRepositoryMovedToDB = booleanPreferencesKey("isCarRepositoryMovedToDB")
    var isAppMovedToDB = false
    init {
        // This blocks the constructing thread until the first read from the store completes.
        runBlocking {
            isAppMovedToDB = getCarDataStore(context).data.map { preferences ->
                preferences[isCarRepositoryMovedToDB] ?: false
            }.first()
        }
    }
    fun moveCarRepoToDB() {
        // This runs without waiting. isAppMovedToDB becomes true only after the edit has been
        // persisted.
        CoroutineScope(Dispatchers.IO).launch { // this: CoroutineScope
            getCarDataStore(context).edit { car_repository_datastore ->
                car_repository_datastore[isCarRepositoryMovedToDB] = true
            }
            isAppMovedToDB = true
        }
    }
    @Deprecated("Use Room instead")
    fun saveToFile(cars: List<Car>) {
        // Once the cars count as moved, saves are silently dropped.
        if (isAppMovedToDB) return
        // run this in the background thread using the IO dispatcher
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val oos = ObjectOutputStream(context.openFileOutput("cars.dat", Context.MODE_PRIVATE))
                // prefix data version so that we know that we can handle future versions using this api
                oos.write(1)
                oos.writeObject(cars)
                oos.close()
            } catch (error: Throwable) {
                Log.e(CarsRepository::class.java.name, "Failed to save data.", error)
            }
        }
    }

    @Deprecated("Use Room instead")
    fun loadFromFile(): Result<List<Car>> {
        return try {
            // After the move, loading always fails. Otherwise the move is marked before the file
            // is read, so later loads fail even if this read fails.
            if (isAppMovedToDB) throw NoSuchMethodException()
            else moveCarRepoToDB()
            val cars: List<Car> = context.openFileInput("cars.dat").use { input ->
                val ois = ObjectInputStream(input)
                // Any unknown version byte yields an empty list rather than a failure.
                when (ois.read()) {
                    1 -> ois.readObject() as ArrayList<Car>
                    else -> emptyList<Car>()
                }
            }
            Result.success(cars)
        } catch (error: Throwable) {
            // Any error, including a missing file, is returned as a failure instead of being
            // thrown.
            Result.failure(error)
        }
    }
}
