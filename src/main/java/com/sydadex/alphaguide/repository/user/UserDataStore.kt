/*
 * Keeps one MyAlphabet value in a preferences DataStore as a JSON string under a single key, using
 * Gson to encode and decode it. Reads come from a Flow that decodes the stored string on each
 * DataStore emission, while storeMyAlphabet and clearMyAlphabet change it through edit calls. The
 * companion caches the DataStore and a UserDataStore in volatile fields, so callers reuse one of
 * each.
 */
package com.sydadex.alphaguide.repository.user

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class UserDataStore(
    private val context: Context,
    private val gson: Gson
) : UserDataStoreContract {

    companion object {
        @Volatile
        private var dataStoreInstance: DataStore<Preferences>? = null


        @Volatile
        private var userDataStoreInstance: UserDataStore? = null

        private val myAlphabetDataKey = stringPreferencesKey("my_alphabet_data")

        /**
         * The preferencesDataStore delegate ties the store to this file name, and every read and
         * write below reaches it through getCurrentUserDataStore.
         */
        private val Context.userDataStore: DataStore<Preferences> by preferencesDataStore(name = "user_data_store")

        fun getCurrentUserDataStore(context: Context): DataStore<Preferences> =
            dataStoreInstance ?: synchronized(this) {
                val instance = context.userDataStore
                dataStoreInstance = instance
                instance
            }

        fun getUserDataStoreInstance(
            context: Context,
            gson: Gson = Gson()
        ): UserDataStore =
            userDataStoreInstance ?: synchronized(this) {
                UserDataStore(context, gson).also { instance ->
                    userDataStoreInstance = instance
                }
            }
    }
    val myAlphabetFlow: Flow<MyAlphabet?> =
        getCurrentUserDataStore(context).data.map { preferences ->
            preferences[myAlphabetDataKey]?.let { jsonString ->
                gson.fromJson(jsonString, MyAlphabet::class.java)
            }
        }

    override val myAlphabet: Flow<MyAlphabet?> get() = myAlphabetFlow

    override suspend fun storeMyAlphabet(data: MyAlphabet) {
        val jsonString = gson.toJson(data)
        getCurrentUserDataStore(context).edit { preferences ->
            preferences[myAlphabetDataKey] = jsonString
        }
    }

    private suspend fun DataStore<Preferences>.clearMyAlphabet() {
        edit { preferences ->
            preferences.remove(myAlphabetDataKey)
        }
    }

    override suspend fun clearMyAlphabet() {
        val userDataStore = getCurrentUserDataStore(context)
        userDataStore.clearMyAlphabet()
    }


}
