package com.sydadex.alphaguide.smartpay.data

import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.smartpay.domain.FuelCardEntity
import com.sydadex.alphaguide.smartpay.domain.FuelStationEntity
import com.sydadex.alphaguide.smartpay.domain.FuelStationEntityList
import com.sydadex.alphaguide.smartpay.domain.FuelTransactionEntity
import com.sydadex.alphaguide.smartpay.domain.FuelTransactionStatusEntity
import com.sydadex.alphaguide.smartpay.domain.SmartPayErrorReason
import com.sydadex.alphaguide.smartpay.domain.SmartPayFailure
import com.sydadex.alphaguide.smartpay.domain.SmartPayRepository
import com.sydadex.alphaguide.smartpay.domain.SmartPaySuccess
import com.sydadex.alphaguide.smartpay.domain.StartFuelingTransaction
import kotlinx.coroutines.delay
import java.util.Date

class SmartPayRepositoryFake : SmartPayRepository {

    /**
     * Starts true. addFuelCard sets it to true even when the PIN leads to a failure, and
     * removeFuelCard sets it to false; getFuelCard does not read it.
     */
    var cardAdded = true

    //TRANSACTION PIN
    var pinCodeInput: Int = 1001

    /**
     * Ignores both fields and always fails with CardNotFound after 1.5 s, even right after a
     * successful addFuelCard.
     */
    override suspend fun getFuelCard(): Either<SmartPayFailure, FuelCardEntity> {
        delay(1500)
        return Either.Failure(SmartPayFailure.CardNotFound)
    }

    /**
     * The card number nr is ignored; only the PIN affects the result.
     */
    override suspend fun addFuelCard(
        nr: String,
        pinCode: String
    ): Either<SmartPayFailure, SmartPaySuccess> {
        delay(1500)
        // toInt() throws NumberFormatException for an empty or non-numeric PIN before either field
        // changes. Because the value is parsed as a number, "01001" becomes 1001 and succeeds. The
        // stored value replaces the expected transaction PIN even when the branch below returns a
        // failure: adding with "1003" returns WrongPin, yet createFuelingTransaction will then
        // require 1003.
        pinCodeInput = pinCode.toInt()
        // Set before the outcome is chosen, so a failed add still marks the card as added.
        cardAdded = true
        // The entered PIN selects the simulated outcome
        return when (pinCodeInput) {

            //SUCCESS
            1001 -> Either.Success(SmartPaySuccess)
            //FAILURES
            1002 -> Either.Failure(SmartPayFailure.Unauthorized)
            // Codes 1001 to 1007 each map to one result. Any other parsed value, such as 1008 or
            // 42, falls through to GenericError.
            1003 -> Either.Failure(SmartPayFailure.WrongPin)
            1004 -> Either.Failure(SmartPayFailure.CardLocked)
            1005 -> Either.Failure(SmartPayFailure.CardExpired)
            1006 -> Either.Failure(SmartPayFailure.NoInternet)
            1007 -> Either.Failure(SmartPayFailure.CardNullPin)
            else -> Either.Failure(SmartPayFailure.GenericError)

        }
    }

    /**
     * Always succeeds after 1 s and ignores nr. It leaves pinCodeInput unchanged, so later
     * transactions still check against the PIN from the last add.
     */
    override suspend fun removeFuelCard(nr: String): Either<SmartPayFailure, SmartPaySuccess> {
        delay(1000)
        cardAdded = false
        return Either.Success(SmartPaySuccess)
    }

    /**
     * lat and lng are ignored: any location gets the same three stations in the same order. All
     * three carry the id "1", so the id alone does not tell them apart.
     */
    override suspend fun getFuelStation(
        lat: Double,
        lng: Double
    ): Either<SmartPayFailure, List<FuelStationEntity>> {
        delay(1000)
        return Either.Success(
            FuelStationEntityList(
                listOf(
                    FuelStationEntity(
                        "1",
                        "Shell G\u00f6teborg",
                        "Airportring, Beim Tor 21",
                        "60549",
                        "G\u00f6teborg",
                        "Sverige",
                        "SE",
                        listOf("11", "12", "13", "14", "15"),
                        true,
                        57.7089,
                        11.9746
                    ),


                    FuelStationEntity(
                        "1",
                        "Shell Stockholm",
                        "Airportring, Beim Tor 21",
                        "60549",
                        "Stockholm",
                        "Sverige",
                        "SE",
                        listOf("11", "12", "13", "14", "15"),
                        false,
                        59.3293,
                        18.0686
                    ),


                    FuelStationEntity(
                        "1",
                        "Shell Malm\u00f6",
                        "Airportring, Beim Tor 21",
                        "21437",
                        "Malm\u00f6",
                        "Sverige",
                        "SE",
                        listOf("11", "12", "13", "14", "15"),
                        true,
                        55.5791,
                        13.0109
                    )
                )
            ).fuelStationList

        )
    }

    // The pump number selects the simulated outcome
    override suspend fun createFuelingTransaction(params: StartFuelingTransaction.TransactionParams): Either<SmartPayFailure, FuelTransactionEntity> {
        // The delay comes before any check, so even a wrong PIN takes 1 s to be reported.
        delay(1000)
        // The pump is matched as an exact string, so "01" or " 1" does not match "1" and ends in
        // GenericError. Pumps "1" to "4", "19" and "20" return identical transaction entities.
        // Pumps "5" to "17" each return a ServerError carrying its own reason text, "18" returns
        // NoInternet, and anything else returns GenericError.
        val inputPump = params.pump
        val inputPinCode = params.pinCode
        // The PIN check runs before the pump lookup, so a wrong PIN yields the WRONG_PIN
        // ServerError for every pump, including "18" and unknown pumps. The comparison is numeric:
        // with the default 1001, both "1001" and "01001" pass. A non-numeric pinCode throws
        // NumberFormatException instead of returning a Failure.
        if (inputPinCode.toInt() != pinCodeInput) return Either.Failure(
            SmartPayFailure.ServerError(
                SmartPayErrorReason.setErrorMessage("WRONG_PIN")
            )
        )
        else return when (inputPump) {
            "1" -> Either.Success(
                FuelTransactionEntity(
                    42819472147,
                    "123456",
                    "30",
                    "created",
                    "122345"
                )
            )

            "2" -> Either.Success(
                FuelTransactionEntity(
                    42819472147,
                    "123456",
                    "30",
                    "created",
                    "122345"
                )
            )

            "3" -> Either.Success(
                FuelTransactionEntity(
                    42819472147,
                    "123456",
                    "30",
                    "created",
                    "122345"
                )
            )

            "4" -> Either.Success(
                FuelTransactionEntity(
                    42819472147,
                    "123456",
                    "30",
                    "created",
                    "122345"
                )
            )

            "19" -> Either.Success(
                FuelTransactionEntity(
                    42819472147,
                    "123456",
                    "30",
                    "created",
                    "122345"
                )
            )
            "20" -> Either.Success(
                FuelTransactionEntity(
                    42819472147,
                    "123456",
                    "30",
                    "created",
                    "122345"
                )
            )

            "5" -> Either.Failure(
                SmartPayFailure.ServerError(
                    SmartPayErrorReason.setErrorMessage("PUMP_NOT_AVAILABLE")
                )
            )

            "6" -> Either.Failure(
                SmartPayFailure.ServerError(
                    SmartPayErrorReason.setErrorMessage("CARD_EXPIRED")
                )
            )

            "7" -> Either.Failure(
                SmartPayFailure.ServerError(
                    SmartPayErrorReason.setErrorMessage("CARD_LOCKED")
                )
            )

            "8" -> Either.Failure(
                SmartPayFailure.ServerError(
                    SmartPayErrorReason.setErrorMessage("UNKNOWN")
                )
            )

            "9" -> Either.Failure(
                SmartPayFailure.ServerError(
                    SmartPayErrorReason.setErrorMessage("OTHER_ACTIVE_ORDER")
                )
            )

            "10" -> Either.Failure(
                SmartPayFailure.ServerError(
                    SmartPayErrorReason.setErrorMessage("PRODUCT_NOT_VALID")
                )
            )

            "11" -> Either.Failure(
                SmartPayFailure.ServerError(
                    SmartPayErrorReason.setErrorMessage("PUMP_MISSING")
                )
            )

            "12" -> Either.Failure(
                SmartPayFailure.ServerError(
                    SmartPayErrorReason.setErrorMessage("PAYMENT_DECLINED")
                )
            )

            "13" -> Either.Failure(
                SmartPayFailure.ServerError(
                    SmartPayErrorReason.setErrorMessage("PUMP_RESERVED")
                )
            )

            "14" -> Either.Failure(
                SmartPayFailure.ServerError(
                    SmartPayErrorReason.setErrorMessage("PUMP_NO_SMARTPAY")
                )
            )

            "15" -> Either.Failure(
                SmartPayFailure.ServerError(
                    SmartPayErrorReason.setErrorMessage("STATION_NOT_FOUND")
                )
            )

            "16" -> Either.Failure(
                SmartPayFailure.ServerError(
                    SmartPayErrorReason.setErrorMessage("ALREADY_FUELING")
                )
            )

            "17" -> Either.Failure(
                SmartPayFailure.ServerError(
                    SmartPayErrorReason.setErrorMessage("ALREADY_DISPENSED")
                )
            )

            "18" -> Either.Failure(
                SmartPayFailure.NoInternet
            )

            else -> Either.Failure(SmartPayFailure.GenericError)


        }
    }

    /**
     * Ignores transactionId and always reports the same completed result after 5 s, whether or not
     * a transaction was created or cancelled. The two timestamps come from separate
     * System.currentTimeMillis() calls made when the object is built, so they can differ slightly.
     */
    override suspend fun getTransactionStatus(transactionId: String): Either<SmartPayFailure, FuelTransactionStatusEntity> {
        delay(5000)
        return Either.Success(
            FuelTransactionStatusEntity(
                System.currentTimeMillis(),
                300,
                "19",
                FuelReport(
                    200,
                    400.0,
                    "241421421421421",
                    11,
                    0.0,
                    20.0,
                    0.0,
                    Station(
                        "stationId",
                        "Malm\u00f6",
                        "SE",
                        arrayListOf("15"),
                        0.0,
                        0.0,
                        "Name",
                        "21437",
                        "Sk\u00e5ne",
                        true,
                        "Karleksgatan 14"
                    ),
                    System.currentTimeMillis(),
                    "V-POWER"
                ),
                true,
                "DONE",
                "241414141"
            )
        )
    }

    /**
     * Always succeeds after 5 s and changes no state, so a later getTransactionStatus for the same
     * id still reports DONE.
     */
    override suspend fun cancelFuelingTransaction(transactionId: String): Either<SmartPayFailure, SmartPaySuccess> {
        delay(5000)
        return Either.Success(SmartPaySuccess)
    }

    /**
     * The only call with no delay. The Date is taken at the moment of the call, so each call
     * returns a different timestamp with the same number.
     */
    override suspend fun getHotlineNumber(): Either<SmartPayFailure, HotlineModel> {
        return Either.Success(HotlineModel(Date(), "214789217848947"))

    }
}
