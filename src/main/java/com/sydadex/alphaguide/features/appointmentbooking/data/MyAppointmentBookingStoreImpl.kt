/*
 * Keeps the user's bookings as one Gson JSON array under a single key in a Preferences DataStore,
 * so every write reads, changes and rewrites the whole list. Reads go through getAllMyBookings,
 * which takes one snapshot of the stored string and decodes it, treating an IOException or a
 * missing key as an empty list. getUserMyBookingFlow re-decodes and sorts on each DataStore
 * emission. A listener registered with coreData wipes the whole store when core data is cleared.
 */
package com.sydadex.alphaguide.features.appointmentbooking.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.sydadex.alphaguide.core.data.CoreData
import com.sydadex.alphaguide.core.datastore.CoreDataInteractor
import com.sydadex.alphaguide.features.appointmentbooking.domain.MyAppointmentBookingStore
import com.sydadex.alphaguide.features.appointmentbooking.view.models.UserBooking
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class MyAppointmentBookingStoreImpl(
    private val context: Context,
    coreData: CoreData,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : MyAppointmentBookingStore {

    companion object PreferencesKeys {
        const val STORE_NAME = "my_booking_data_store"
        val MAB_MY_BOOKING = stringPreferencesKey("mab")
    }

    val Context.dataStore : DataStore<Preferences> by preferencesDataStore(
        name = STORE_NAME
    )

    init {
        // The callback clears every key in this store, not only the bookings key, so later reads
        // return an empty list.
        coreData.registerCoreDataListener(object : CoreDataInteractor(){
            override suspend fun clearCoreData() {
                context.dataStore.edit { mutablePreferences ->
                    mutablePreferences.clear()
                }
            }
        })
    }

    private val readMyBookingFromDataStore : Flow<String> = context.dataStore.data
        .catch { exception ->
            if (exception is IOException) {
                // Substituting empty preferences makes the key lookup below yield an empty string,
                // which getAllMyBookings turns into an empty list instead of failing.
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }.map { preferences ->
            preferences[PreferencesKeys.MAB_MY_BOOKING] ?: ""
        }

    override suspend fun storeUserMyBooking(myBooking: UserBooking) {
        // The list is read and rebuilt inside the edit block, so the written JSON is based on the
        // bookings stored just before this write.
        context.dataStore.edit { mutablePreferences ->
            mutablePreferences[PreferencesKeys.MAB_MY_BOOKING] =
                updateAndConvertToJson(myBooking)
        }
    }

    override fun getUserMyBookingFlow(): Flow<ArrayList<UserBooking>> {
        return context.dataStore.data
            .catch { exception ->
                if (exception is IOException) {
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }.map {
                // The emitted preferences are ignored; each emission triggers a fresh one-shot
                // read and decode of the whole list.
                val bookings = getAllMyBookings()
                //sort ascending by date
                if (bookings.size > 1) {
                    bookings.sortBy { it.fullDate }
                }
                //end of sort

                bookings
            }
    }
    /**
     * Acts as an upsert keyed on bookingReferenceNo: with stored [A, B, C], saving an updated B
     * gives [A, C, B], so the replaced booking moves to the end.
     */
    suspend fun updateAndConvertToJson(myBooking: UserBooking) : String {
        val bookings = getAllMyBookings()
        bookings.removeIf {
            it.bookingReferenceNo == myBooking.bookingReferenceNo
        }
        bookings.add(myBooking)

        return Gson().toJson(bookings)
    }

    override suspend fun getUserMyBooking(): ArrayList<UserBooking> {
        return getAllMyBookings()
    }


    override suspend fun getMyBookingCount() : Int = getAllMyBookings().size

    /**
     * If no booking has a matching reference number, the unchanged list is written back.
     */
    override suspend fun removeMyBooking(booking: UserBooking) {
        val userBooking = getAllMyBookings()
        userBooking.removeIf {
            it.bookingReferenceNo == booking.bookingReferenceNo
        }

        context.dataStore.edit { mutablePreferences ->
            mutablePreferences[PreferencesKeys.MAB_MY_BOOKING] =
                Gson().toJson(userBooking)
        }
    }

    suspend fun getAllMyBookings() : ArrayList<UserBooking> {
        return withContext(dispatcher){
            val bookings = readMyBookingFromDataStore.first()
            // The TypeToken keeps the element type, so Gson builds UserBooking objects rather than
            // generic maps.
            return@withContext if (bookings.isEmpty()) arrayListOf()
                                       else Gson().fromJson(bookings,object : TypeToken<ArrayList<UserBooking>>() {}.type)
        }
    }


}
