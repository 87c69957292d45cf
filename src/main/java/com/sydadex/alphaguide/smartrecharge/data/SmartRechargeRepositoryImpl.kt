/*
 * Station search, QR validation and session start, stop and status all go through request, which
 * calls the API with the current auth token on ioDispatcher and folds connectivity, HTTP and
 * empty-body failures into Either.Failure of SmartRechargeError. Some callers then recast a
 * successful but empty result as a failure. The card number and the saved session live in
 * DataStore under two string keys: writes go through edit with action objects, reads through flow
 * transforms, and the session is stored as Gson JSON. A core data listener registered at
 * construction wipes the store.
 */
package com.sydadex.alphaguide.smartrecharge.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.data.CoreData
import com.sydadex.alphaguide.core.datastore.CoreDataInteractor
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.smartrecharge.data.api.SmartRechargeApiService
import com.sydadex.alphaguide.smartrecharge.data.models.request.SmartRechargeSessionRequestBody
import com.sydadex.alphaguide.smartrecharge.data.models.request.SmartRechargeStationsRequestModel
import com.sydadex.alphaguide.smartrecharge.data.models.response.SmartRechargeSessionStatus
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.Connectors
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionFragmentArguments
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Backend calls run on ioDispatcher. The card number and the running session are kept in the
 * "shell_recharge_data_store" DataStore, which is wiped when the core data is cleared.
 */
class SmartRechargeRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val apiService: SmartRechargeApiService,
    private val settingsRepository: SettingsRepository,
    private val ioDispatcher: CoroutineDispatcher,
    coreData: CoreData,
) : SmartRechargeRepository {

    companion object {
        /**
         * These names are the stored keys; renaming either one makes previously saved values
         * unreadable.
         */
        val smartRechargeCardNumberKey = stringPreferencesKey("smartRechargeCardNumberKey")
        val smartRechargeSavedSession = stringPreferencesKey("smartRechargeSavedSession")
    }

    /**
     * Registered per instance at construction, so every repository created adds its own listener
     * to the core data.
     */
    init {
        coreData.registerCoreDataListener(object : CoreDataInteractor() {
            override suspend fun clearCoreData() {
                // The clear runs inside one edit transaction, so readers of the flows see either
                // the old or the cleared store.
                dataStore.edit { ClearCoreDataAction()(it) }
            }
        })
    }

    override suspend fun fetchRechargeStations(
        requestData: SmartRechargeStationsRequestModel
    ): Either<SmartRechargeError, List<SmartRechargeStationData>> {
        // The token is read inside the call lambda, so it is fetched on ioDispatcher at the moment
        // of each request.
        val result = request({
            apiService.fetchRechargeStations(settingsRepository.getAuthToken(), requestData.lat, requestData.lng)
        }) { stations ->
            stations.map { station ->
                SmartRechargeStationData(
                    operatorName = station.operatorName,
                    city = station.city,
                    latitude = station.latitude,
                    longitude = station.longitude,
                    zipCode = station.zipCode,
                    street = station.street,
                    country = station.country,
                    connectors = station.connectors.map {
                        // Arguments are positional, so their order must match the Connectors
                        // constructor.
                        Connectors(it.id, it.externalId, it.plugType, it.maxPowerKw, it.available)
                    },
                )
            }
        }
        // An empty list is reported as its own error so the screen can say no station was found.
        if (result is Either.Success && result.data.isEmpty()) {
            // Only noStationsFound is set, so the screen can tell this case from a network or
            // server failure.
            return Either.Failure(SmartRechargeError(noStationsFound = true))
        }
        return result
    }

    override suspend fun validateQrCode(qrCode: String): Either<SmartRechargeError, String> {
        // A successful validation yields the charging number, which getSessionId later needs.
        val result = request({ apiService.validateCard(settingsRepository.getAuthToken(), qrCode) }) {
            it.chargingNumber
        }
        // The server refusing the code, or returning no charging number, means the code is not a
        // valid card.
        return when {
            // Example: a 404 without a "type" becomes serverError "404" plus wrongQrCode;
            // no-internet and empty-body failures pass through unchanged.
            result is Either.Success && result.data.isEmpty() -> Either.Failure(SmartRechargeError(wrongQrCode = true))
            result is Either.Failure && result.error.serverError.isNotEmpty() ->
                Either.Failure(result.error.copy(wrongQrCode = true))
            else -> result
        }
    }

    override suspend fun getSessionId(
        connectorId: String,
        chargingNumber: String
    ): Either<SmartRechargeError, String> =
        request({
            // The session body pairs the chosen connector with the charging number from
            // validateQrCode.
            apiService.getSessionId(
                settingsRepository.getAuthToken(),
                SmartRechargeSessionRequestBody(connectorId, chargingNumber)
            )
        }) { it.sessionId }

    /**
     * The response body itself is the result, with no mapping.
     */
    override suspend fun stopCharging(sessionId: String): Either<SmartRechargeError, Boolean> =
        request({ apiService.stopCharging(settingsRepository.getAuthToken(), sessionId) }) { it }

    override suspend fun getSessionStatus(sessionId: String): Either<SmartRechargeError, SmartRechargeSessionStatus> =
        request({ apiService.getSessionStatus(settingsRepository.getAuthToken(), sessionId) }) { it }

    override suspend fun saveCardNumber(cardNumber: String) {
        // edit suspends until the new value is written.
        dataStore.edit { SaveCardNumberAction(cardNumber)(it) }
    }

    /**
     * Emits again on every change to the store, not just once.
     */
    override fun getCardNumberFlow(): Flow<String> = CardNumberFlowTransform(dataStore.data)

    override suspend fun removeCardNumber() {
        dataStore.edit { RemoveCardNumberAction()(it) }
    }

    override suspend fun saveSession(savedSession: SmartRechargeSessionFragmentArguments) {
        // The session is serialised to JSON text; getSavedSession decodes it back through
        // SavedSessionFlowTransform.
        dataStore.edit { SaveSessionAction(Gson().toJson(savedSession))(it) }
    }

    override fun getSavedSession(): Flow<SmartRechargeSessionFragmentArguments?> =
        SavedSessionFlowTransform(dataStore.data)

    override suspend fun clearSavedSession() {
        dataStore.edit { ClearSavedSessionAction()(it) }
    }

    /**
     * No connectivity, an unsuccessful response and a missing body each become their own
     * SmartRechargeError. A server error carries the "type" of the error body, or the HTTP code
     * when the body has none.
     */
    private suspend fun <T, R> request(
        call: suspend () -> Response<T>,
        map: (T) -> R,
    ): Either<SmartRechargeError, R> = withContext(ioDispatcher) {
        // Only NoConnectivityException is caught; any other exception from the call or from map
        // reaches the caller.
        val response = try {
            call()
        } catch (e: NoConnectivityException) {
            return@withContext Either.Failure(SmartRechargeError(noInternetConnection = true))
        }
        // isSuccessful covers HTTP 200 to 299; anything else is a server error.
        if (!response.isSuccessful) {
            return@withContext Either.Failure(SmartRechargeError(serverError = getErrorType(response)))
        }
        // A 2xx response with no body, such as 204, becomes nullBody instead of reaching map.
        val body = response.body() ?: return@withContext Either.Failure(SmartRechargeError(nullBody = true))
        // map also runs on ioDispatcher, inside the same withContext.
        Either.Success(map(body))
    }

    private fun getErrorType(response: Response<*>): String {
        // The error body is parsed as a JSON object; malformed JSON, a non-object body or a "type"
        // that is not a string throws and gives null.
        val type = try {
            response.errorBody()?.charStream()?.let {
                Gson().fromJson(it, JsonObject::class.java)?.get("type")?.asString
            }
        } catch (e: Exception) {
            null
        }
        // Example: a 500 with body {"type":"X"} gives "X"; the same status with an empty or
        // unreadable body gives "500".
        return type ?: response.code().toString()
    }
}
