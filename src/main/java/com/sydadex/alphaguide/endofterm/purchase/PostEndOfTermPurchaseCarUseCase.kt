/*
 * Sends the end-of-term purchase request to the service. On a successful response, it records the
 * submission date in the repository and saves the request to the local database. Both places get
 * the same date string, so they agree with each other. The caller receives either the contact
 * email or a generic error.
 */
package com.sydadex.alphaguide.endofterm.purchase

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.endofterm.purchase.api.db.model.PurchaseCarDao
import com.sydadex.alphaguide.endofterm.purchase.api.db.model.PurchaseCarEntity
import com.sydadex.alphaguide.endofterm.purchase.api.model.ApiPurchaseCarResponse

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PostEndOfTermPurchaseCarUseCase(
    val purchaseCarRepository: PurchaseCarRepository,
    val aladinServiceContract: AladinServiceContract,
    val purchaseCarDao: PurchaseCarDao
) {

    suspend fun sendPurchaseCarRequest(requestBody: EndOfTermPurchaseCarRequestModel): Either<EndOfTermPurchaseCarFailure.GenericError, String> {
        val apiResultCall = aladinServiceContract.aladinService.sendEndOfTermPurchaseCar(requestBody)

        return when(apiResultCall.isSuccessful) {
            true -> {
                // A fixed day-month-year pattern with a fixed locale keeps the stored string
                // independent of device settings.
                val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.UK)
                val currentDateFormat = sdf.format(Date())
                // The date is saved before the body is read, so a successful call with an empty
                // body still counts as submitted. In that case only the database write is skipped,
                // and the returned email is empty.
                purchaseCarRepository.setSubmittedPurchaseCarFormRequestDate(currentDateFormat)

                val response = apiResultCall.body()
                response?.run {
                    savePurchaseRequestToDatabase(
                        requestBody = requestBody,
                        currentDateFormat = currentDateFormat,
                        response = this
                    )
                }

                return Either.Success(response?.contactEmail ?: "")
            }
            false -> {
                // Any unsuccessful HTTP status maps to GenericError, and nothing is stored.
                Either.Failure(EndOfTermPurchaseCarFailure.GenericError)
            }
        }
    }

    private suspend fun savePurchaseRequestToDatabase(
        requestBody: EndOfTermPurchaseCarRequestModel,
        currentDateFormat: String,
        response: ApiPurchaseCarResponse
    ) {
        purchaseCarDao.insertCarPurchaseRequest(
            PurchaseCarEntity(
                licenseNumber = requestBody.licensePlate,
                contractNumber = requestBody.contractNr,
                purchaseRequestDate = currentDateFormat,
                contactEmail = response.contactEmail
            )
        )
    }

}
