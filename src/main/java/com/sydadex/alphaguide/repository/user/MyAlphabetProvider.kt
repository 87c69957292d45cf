/*
 * Fetches the user's data from the remote service, stores a mapped domain copy in the user data
 * store, and exposes that store's flow for reads. fetchMyAlphabet reports every outcome as an
 * Either instead of throwing, and only a successful response with a body reaches the store.
 * mapToDomainModel converts the service model into the User and Contract types that the store
 * keeps.
 */
package com.sydadex.alphaguide.repository.user

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.data.MyAlphabetContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class MyAlphabetProvider(
    private val aladinServiceContract: AladinServiceContract,
    private val userDataStore: UserDataStoreContract,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : MyAlphabetContract {
    override suspend fun fetchMyAlphabet(): Either<Throwable, MyAlphabetModel> {
        return withContext(dispatcher) {
            try {
                val response = aladinServiceContract.aladinService.getMyAlphabetData()
                if (response.isSuccessful) {
                    val myAlphabet =
                        response.body() ?: return@withContext Either.Failure(IllegalStateException("Body is null"))

                    // Runs before the success is returned, so a storage error lands in the catch
                    // and the whole call reports a failure.
                    saveResponseToUserStorage(myAlphabet)

                    Either.Success(myAlphabet)
                } else {
                    Either.Failure(IllegalStateException("${response.errorBody()}"))
                }
            } catch (e: Throwable) {
                Either.Failure(e)
            }
        }
    }

    override fun getMyAlphabetFromDataStore(): Flow<MyAlphabet?> {
        return userDataStore.myAlphabet
    }

    private suspend fun saveResponseToUserStorage(myAlphabetModel: MyAlphabetModel) {
        userDataStore.storeMyAlphabet(myAlphabetModel.mapToDomainModel())
    }
}

fun MyAlphabetModel.mapToDomainModel(): MyAlphabet =
    MyAlphabet(
        user = User(
            email = email,
            surName = surName,
            firstName = firstName,
            hasShellSmartPay = hasShellSmartPay,
            hasShellRecharge = hasShellRecharge,
            driverId = driverId,
            carInspectionDeadline = carInspectionDeadline,
            carInspectionBookingUrl = carInspectionBookingUrl
        ),
        contracts = contracts?.map {
            Contract(it)
        }
    )
