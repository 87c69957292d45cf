/*
 * Runs each smart-pay call to the remote service on the IO dispatcher and turns the HTTP outcome
 * into an Either that holds either a SmartPayFailure or a domain value. Every method wraps only
 * the service call in a catch for NoConnectivityException, which it maps to NoInternet before any
 * response is read. Status codes are then checked in a fixed order for each method. Chosen 400,
 * 403 and 502 responses become a ServerError built from the error body's type, which
 * getErrorBodyMessage reads through the shared Gson. Successful bodies are copied field by field
 * into domain entities, and cases that match nothing fall through to GenericError or a not-found
 * failure.
 */
package com.sydadex.alphaguide.smartpay.data

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.smartpay.domain.FuelCardEntity
import com.sydadex.alphaguide.smartpay.domain.FuelStationEntity
import com.sydadex.alphaguide.smartpay.domain.FuelTransactionEntity
import com.sydadex.alphaguide.smartpay.domain.FuelTransactionStatusEntity
import com.sydadex.alphaguide.smartpay.domain.ShellError
import com.sydadex.alphaguide.smartpay.domain.SmartPayErrorReason
import com.sydadex.alphaguide.smartpay.domain.SmartPayFailure
import com.sydadex.alphaguide.smartpay.domain.SmartPayRepository
import com.sydadex.alphaguide.smartpay.domain.SmartPaySuccess
import com.sydadex.alphaguide.smartpay.domain.StartFuelingTransaction
import com.sydadex.alphaguide.utils.isNotNullOrEmpty
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Among the shown methods, only getErrorBodyMessage uses gson, to parse error bodies; every remote
 * call goes through aladinServiceContract.aladinService.
 */
class SmartPayRepositoryImpl(
    val gson: Gson,
    val aladinServiceContract: AladinServiceContract,
) : SmartPayRepository {
    /**
     * The checks run in order: 400 and 403 come before the empty-body test, so a rejected request
     * reports a ServerError rather than CardNotFound. A missing or empty list under any other
     * code, such as 500, gives CardNotFound and never GenericError.
     */
    override suspend fun getFuelCard(): Either<SmartPayFailure, FuelCardEntity> = withContext(Dispatchers.IO) {
        val result =
            try {
                aladinServiceContract.aladinService.getSmartPayFuelCards()
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(SmartPayFailure.NoInternet)
            }
        val body = result.body()
        // This is read on every response, including successful ones, where a null error body
        // simply yields "".
        val errorMessage = getErrorBodyMessage(result.errorBody())

        return@withContext when {
            result.code() == 400 -> Either.Failure(SmartPayFailure.ServerError(SmartPayErrorReason.setErrorMessage(errorMessage)))
            result.code() == 403 -> Either.Failure(SmartPayFailure.ServerError(SmartPayErrorReason.setErrorMessage(errorMessage)))
            // isNullOrEmpty smart-casts body to non-null in the later branches, which is what lets
            // body.first() compile without a null check.
            body.isNullOrEmpty() -> {
                Either.Failure(SmartPayFailure.CardNotFound)
            }
            result.isSuccessful -> {
                // Only the first card in the list is mapped, so any further cards the service
                // returns are dropped.
                val card = body.first()
                Either.Success(
                    FuelCardEntity(
                        number = card.number,
                        expiryYear = card.expiryYear,
                        expiryMonth = card.expiryMonth,
                        organisationName = card.organisationName,
                        addressCountryName = card.addressCountryName ?: "",
                        alphabetEntity = card.alphabetEntity,
                        locked = card.locked,
                        countryCode = card.countryCode,
                    ),
                )
            }
            else -> {
                Either.Failure(SmartPayFailure.GenericError)
            }
        }
    }

    /**
     * The number and PIN are joined with no separator into one field, so nr "1234" and pinCode
     * "56" send "123456". Only 400 and 502 carry the server's error type; any other failing code,
     * such as 404, gives GenericError.
     */
    override suspend fun addFuelCard(nr: String, pinCode: String): Either<SmartPayFailure, SmartPaySuccess> =
        withContext(Dispatchers.IO) {
            val response =
                try {
                    aladinServiceContract.aladinService.addSmartPayFuelCard(
                        ApiSmartPayCardRequestBody("$nr$pinCode"),
                    )
                } catch (e: NoConnectivityException) {
                    return@withContext Either.Failure(SmartPayFailure.NoInternet)
                }
            // The error body is read once here, before the branches, because its stream can be
            // consumed only a single time.
            val errorMessage = getErrorBodyMessage(response.errorBody())
            when {
                response.code() == 400 -> Either.Failure(SmartPayFailure.ServerError(SmartPayErrorReason.setErrorMessage(errorMessage)))
                response.code() == 502 -> Either.Failure(SmartPayFailure.ServerError(SmartPayErrorReason.setErrorMessage(errorMessage)))
                response.isSuccessful -> Either.Success(SmartPaySuccess)
                else -> Either.Failure(SmartPayFailure.GenericError)
            }
        }

    /**
     * No error body is read here, so every non-2xx code, including 400, ends as GenericError
     * without a server reason.
     */
    override suspend fun removeFuelCard(nr: String): Either<SmartPayFailure, SmartPaySuccess> =
        withContext(Dispatchers.IO) {
            val response = try {
                aladinServiceContract.aladinService.removeSmartPayFuelCard(nr)
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(SmartPayFailure.NoInternet)
            }
            when {
                response.isSuccessful -> Either.Success(SmartPaySuccess)
                else -> Either.Failure(SmartPayFailure.GenericError)
            }
        }

    /**
     * This method can fail only with NoInternet or StationNotFound. An empty or missing body gives
     * StationNotFound whatever the status, and so does a failed status with a body.
     */
    override suspend fun getFuelStation(lat: Double, lng: Double): Either<SmartPayFailure, List<FuelStationEntity>> =
        withContext(Dispatchers.IO) {
            val response =
                try {
                    aladinServiceContract.aladinService.getSmartPayFuelStation(
                        lat,
                        lng,
                    )
                } catch (e: NoConnectivityException) {
                    return@withContext Either.Failure(SmartPayFailure.NoInternet)
                }
            val body = response.body()

            when {
                body.isNullOrEmpty() -> Either.Failure(SmartPayFailure.StationNotFound)
                response.isSuccessful -> Either.Success(mapRawToStationList(body))
                else -> Either.Failure(SmartPayFailure.StationNotFound)
            }
        }

    /**
     * Produces one entity per raw station, keeping the input order; an empty input gives an empty
     * list. The raw postCode goes into zipCode, and the raw countryCode goes into countryName.
     */
    fun mapRawToStationList(rawList: List<FuelStationRaw>): List<FuelStationEntity> =
        rawList.map {
            FuelStationEntity(
                id = it.id,
                name = it.name,
                street = it.street,
                zipCode = it.postCode,
                city = it.city,
                region = it.region,
                countryName = it.countryCode,
                fuelTypes = it.fuelTypes,
                smartPay = it.smartPay,
                latitude = it.latitude,
                longitude = it.longitude,
            )
        }

    override suspend fun createFuelingTransaction(
        params: StartFuelingTransaction.TransactionParams,
    ): Either<SmartPayFailure, FuelTransactionEntity> = withContext(Dispatchers.IO) {
        val response = try {
            // The card number and PIN are concatenated here the same way as in addFuelCard, so
            // both requests carry the same combined form.
            aladinServiceContract.aladinService.createFuelingTransaction(
                ApiSmartPayFuelingRequestBody(
                    cardNumber = params.cardNr + params.pinCode,
                    station = params.stationId,
                    pump = params.pump,
                    latitude = params.lat,
                    longitude = params.long,
                    mileage = params.mileage,
                ),
            )
        } catch (e: NoConnectivityException) {
            return@withContext Either.Failure(SmartPayFailure.NoInternet)
        }

        val body = response.body()
        val errorMessage = getErrorBodyMessage(response.errorBody())

        when {
            // The 400 and 502 checks return before the body null check, because an error response
            // may have no body and would otherwise fall through to GenericError.
            response.code() == 400 -> return@withContext Either.Failure(SmartPayFailure.ServerError(SmartPayErrorReason.setErrorMessage(errorMessage)))
            response.code() == 502 -> return@withContext Either.Failure(SmartPayFailure.ServerError(SmartPayErrorReason.setErrorMessage(errorMessage)))
        }

        // Any response not caught above that has a null body ends here as GenericError; after this
        // line body is treated as non-null.
        body ?: return@withContext Either.Failure(SmartPayFailure.GenericError)

        return@withContext when {
            response.isSuccessful -> Either.Success(
                FuelTransactionEntity(
                    createdTimeStamp = body.createdTimestamp,
                    stationId = body.stationId,
                    pumpId = body.pumpId,
                    status = body.status,
                    transactionId = body.transactionId,
                ),
            )
            else -> Either.Failure(SmartPayFailure.GenericError)
        }
    }

    /**
     * Same ordering as createFuelingTransaction, plus 404, which maps to TransactionNotFound
     * before the body null check can turn it into GenericError.
     */
    override suspend fun getTransactionStatus(transactionId: String): Either<SmartPayFailure, FuelTransactionStatusEntity> =
        withContext(Dispatchers.IO) {
            val response = try {
                aladinServiceContract.aladinService.getFuelTransactionStatus(
                    transactionId = transactionId,
                )
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(SmartPayFailure.NoInternet)
            }

            val body = response.body()
            val errorMessage = getErrorBodyMessage(response.errorBody())

            when {
                response.code() == 400 -> return@withContext Either.Failure(SmartPayFailure.ServerError(SmartPayErrorReason.setErrorMessage(errorMessage)))
                response.code() == 404 -> return@withContext Either.Failure(SmartPayFailure.TransactionNotFound)
                response.code() == 502 -> return@withContext Either.Failure(SmartPayFailure.ServerError(SmartPayErrorReason.setErrorMessage(errorMessage)))
            }

            // After the coded failures are handled, a missing body under any other status gives
            // GenericError.
            body ?: return@withContext Either.Failure(SmartPayFailure.GenericError)

            return@withContext when {
                response.isSuccessful -> Either.Success(
                    FuelTransactionStatusEntity(
                        time = body.timeCreated,
                        transactionId = body.transactionId,
                        status = body.status,
                        finalised = body.finalised,
                        mileage = body.mileage,
                        pumpId = body.pumpId,
                        report = body.report,
                    ),
                )

                else -> Either.Failure(SmartPayFailure.GenericError)
            }
        }

    /**
     * isSuccessful is tested first here, but 400, 404 and 502 are never successful codes, so this
     * order gives the same result as testing the codes first. Other failing codes give
     * GenericError.
     */
    override suspend fun cancelFuelingTransaction(transactionId: String): Either<SmartPayFailure, SmartPaySuccess> =
        withContext(Dispatchers.IO) {
            val response = try {
                aladinServiceContract.aladinService.cancelFuelingTransaction(transactionId)
            } catch (e: NoConnectivityException) {
                return@withContext Either.Failure(SmartPayFailure.NoInternet)
            }
            val errorMessage = getErrorBodyMessage(response.errorBody())

            when {
                response.isSuccessful -> Either.Success(SmartPaySuccess)
                response.code() == 400 -> Either.Failure(SmartPayFailure.ServerError(SmartPayErrorReason.setErrorMessage(errorMessage)))
                response.code() == 404 -> Either.Failure(SmartPayFailure.TransactionNotFound)
                response.code() == 502 -> Either.Failure(SmartPayFailure.ServerError(SmartPayErrorReason.setErrorMessage(errorMessage)))
                else -> Either.Failure(SmartPayFailure.GenericError)
            }
        }

    /**
     * The service returns the model directly rather than a Response, so there is no status code to
     * check. Success depends only on phoneNumber being non-null and non-empty, and in that case
     * the model is returned as received.
     */
    override suspend fun getHotlineNumber(): Either<SmartPayFailure, HotlineModel> = withContext(Dispatchers.IO) {
        val response = try {
            aladinServiceContract.aladinService.getHotlineNumber()
        } catch (e: NoConnectivityException) {
            return@withContext Either.Failure(SmartPayFailure.NoInternet)
        }

        return@withContext if (response.phoneNumber.isNotNullOrEmpty()) return@withContext Either.Success(response) else Either.Failure(
            SmartPayFailure.GenericError,
        )
    }

    /**
     * Returns the type field of the parsed ShellError, or "" when there is no error body, for
     * callers to pass to SmartPayErrorReason.setErrorMessage.
     */
    fun getErrorBodyMessage(errorBody: ResponseBody?): String = if (errorBody == null) {
        ""
    } else {
        // Reads the error stream, which OkHttp lets a body give up only once, so each response
        // calls this a single time. An empty body makes Gson return null, and the type falls back
        // to "". A body that is not valid JSON also gives "".
        try {
            gson.fromJson(errorBody.charStream(), ShellError::class.java)?.type ?: ""
        } catch (e: JsonParseException) {
            ""
        }
    }
}
