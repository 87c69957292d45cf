/*
 * Serves the roadside assistance feature by wrapping its remote API calls and a locally stored
 * case id. Each network method switches to a background dispatcher, sends the current auth token
 * and turns the outcome into Result.Success or Result.Error, so callers never see a thrown
 * exception. Contact and car details come from the user and car repositories, with empty defaults
 * when nothing is found. A case id returned by createAssistanceRequest must be stored with
 * saveCaseId before getCaseStatus can find it. cancelRequest clears that id so later status
 * lookups fail.
 */
package com.sydadex.alphaguide.features.roadsideassistance.data

import android.location.Location
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.sydadex.alphaguide.car.domain.CarContract
import com.sydadex.alphaguide.core.data.Result
import com.sydadex.alphaguide.features.roadsideassistance.data.api.RoadsideAssistanceApiContract
import com.sydadex.alphaguide.features.roadsideassistance.data.models.Address
import com.sydadex.alphaguide.features.roadsideassistance.data.models.CaseStatus
import com.sydadex.alphaguide.features.roadsideassistance.data.models.Incident
import com.sydadex.alphaguide.features.roadsideassistance.data.models.RequestBody
import com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.CarDetails
import com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetails
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import retrofit2.Response

class DefaultRepository(
    private val dataStore: DataStore<Preferences>,
    private val roadsideAssistanceApiContract: RoadsideAssistanceApiContract,
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepositoryContract,
    private val carsRepository: CarContract,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) :
    Repository {

    companion object Keys {
        /**
         * The only preference this class uses: a single string slot, so saving a new case id
         * replaces the old one.
         */
        private val caseIdDataKey = stringPreferencesKey("case_id_data")
    }

    override suspend fun getAddress(location: Location): Result<Address> {
        // Any exception here becomes a Result.Error carrying its localized message, including an
        // exception from a missing response body.
        return withContext(dispatcher) {
            try {
                val response = roadsideAssistanceApiContract.roadsideAssistanceApi.getAddress(
                    authToken = authToken,
                    lat = location.latitude,
                    lng = location.longitude
                )

                return@withContext if (response.isSuccessful) {
                    // A successful response with no body throws on !!; the catch below turns that
                    // into an error.
                    Result.Success(response.body()!!)
                } else {
                    createError(response)
                }

            } catch (e: Exception) {
                Result.Error(e.localizedMessage)
            }
        }
    }

    override suspend fun getContactDetails(): ContactDetails {
        // If there is no user, the result is a ContactDetails built from its own defaults.
        val user = userRepository.getUser()
        return if (user != null) {
            ContactDetails(user.firstName, user.surName)
        } else ContactDetails()
    }

    override suspend fun getCarDetails(): CarDetails {
        // If there is no car, the method returns early, and any missing field becomes an empty
        // string.
        val car =
            carsRepository.getContractCar()
                ?: return CarDetails()
        // The third field keeps its default value
        return CarDetails(
            car.make ?: "",
            car.licenseNumber ?: "",
            vin = car.vinNumber ?: ""
        )
    }

    override suspend fun createAssistanceRequest(body: RequestBody): Result<String> {
        return withContext(dispatcher) {
            try {
                val response =
                    roadsideAssistanceApiContract.roadsideAssistanceApi.createRequest(
                        authToken = authToken,
                        body = body
                    )

                return@withContext if (response.isSuccessful) {
                    // Only the case id is returned; the caller has to pass it to saveCaseId so
                    // getCaseStatus can use it later.
                    Result.Success(response.body()!!.caseId)
                } else {
                    createError(response)
                }

            } catch (e: Exception) {
                Result.Error(e.localizedMessage)
            }
        }
    }

    override suspend fun getCaseStatus(): Result<CaseStatus> {
        return withContext(dispatcher) {
            try {
                // getCaseId runs before the request is built; if no id is stored, the !! throws
                // and the catch returns an error without any network call.
                val response =
                    roadsideAssistanceApiContract.roadsideAssistanceApi.getCaseStatus(
                        authToken = authToken,
                        caseId = getCaseId()!!
                    )

                return@withContext if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    createError(response)
                }

            } catch (e: Exception) {
                Result.Error(e.localizedMessage)
            }
        }
    }

    override suspend fun getCaseId(): String? {
        // Reads the current preferences once and returns null if no case id has been saved.
        return dataStore.data.map {
            it[caseIdDataKey]
        }.firstOrNull()
    }

    override suspend fun getIncidentCategories(): Result<List<Incident>> {
        // Uses Dispatchers.IO directly, so the dispatcher passed to the constructor has no effect
        // on this call.
        return withContext(Dispatchers.IO) {
            try {
                val response =
                    roadsideAssistanceApiContract.roadsideAssistanceApi.getIncidents(authToken)
                return@withContext if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    createError(response)
                }
            } catch (e: Exception) {
                Result.Error(e.localizedMessage)
            }
        }
    }

    override suspend fun getHotlineNumber(): Result<String> {
        return withContext(Dispatchers.IO) {
            try {
                val response =
                    roadsideAssistanceApiContract.roadsideAssistanceApi.getHotlineNumber(authToken)
                return@withContext if (response.isSuccessful) {
                    // Only the phone number field of the response body is returned.
                    Result.Success(response.body()!!.phoneNumber)
                } else {
                    createError(response)
                }
            } catch (e: Exception) {
                Result.Error(e.localizedMessage)
            }
        }
    }

    override suspend fun saveCaseId(caseId: String) {
        withContext(dispatcher) {
            // Writes the id as one DataStore transaction and overwrites any earlier id.
            dataStore.edit {
                it[caseIdDataKey] = caseId
            }
        }
    }

    override suspend fun cancelRequest() {
        withContext(dispatcher) {
            // Only removes the local case id; this method makes no API call.
            dataStore.edit {
                it.remove(caseIdDataKey)
            }
        }
    }

    /**
     * A getter with no backing field, so each request asks the settings repository for the token
     * at the moment it is sent.
     */
    private val authToken: String
        get() = settingsRepository.getAuthToken()

    private fun createError(response: Response<*>): Result.Error {
        // Uses the error body text when there is one, and otherwise falls back to the HTTP status
        // message, for example the reason phrase of a 404.
        return Result.Error(response.errorBody()?.string() ?: response.message())
    }

}
