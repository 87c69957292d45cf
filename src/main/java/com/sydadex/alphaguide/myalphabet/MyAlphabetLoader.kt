/*
 * Fetches the alphabet data and returns it to the caller as an Either. On success it also stores
 * the data and pushes the contracts' valid cars to the car repository. That work runs later on
 * ioScope, so the caller gets Success before anything is stored.
 */
package com.sydadex.alphaguide.myalphabet

import android.util.Log
import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel
import com.sydadex.alphaguide.car.Car
import com.sydadex.alphaguide.car.domain.CarContract
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.data.MyAlphabetContract
import com.sydadex.alphaguide.utils.ioScope
import kotlinx.coroutines.launch

class MyAlphabetLoader(
    private val dataManager: DataManager,
    private val carsRepository: CarContract,
    private val myAlphabetContract: MyAlphabetContract
) {

    suspend fun loadMyAlphabet(): Either<Exception, MyAlphabetModel> {
        Log.d("MyAlphabetLoader", "loadMyAlphabet")
        val result = try {
            // The !! turns a null fetch result into a NullPointerException, which the generic
            // catch below returns as Failure. Both catch branches behave the same way.
            myAlphabetContract.fetchMyAlphabet()!!
        } catch (e: NoConnectivityException) {
            return Either.Failure(e)
        } catch (e: Exception) {
            return Either.Failure(e)
        }
        return result
            .fold(
                { Either.Failure(Exception(it)) },
                {
                    // Storing the data and updating the cars runs in the background
                    ioScope.launch { onMyAlphabetSuccess(it) }
                    Either.Success(it)
                }
            )
    }

    private fun onMyAlphabetSuccess(myAlphabetData: MyAlphabetModel) {
        dataManager.setMyAlphabetData(myAlphabetData)
        // Null contract lists, null car lists, null cars and invalid cars are all skipped. The
        // rest are flattened into one list, so two contracts with 2 and 1 valid cars give 3 Car
        // entries.
        val carList = myAlphabetData.contracts?.map { contract ->
            contract.cars?.filterNotNull()
                ?.filter { it.isValid() }
        }?.filterNotNull()?.flatten()?.map {
            Car(
                it.model,
                it.registrationNumber,
                "0",
                it.vinNumber,
                true
            )
        }.orEmpty()
        // With no valid cars, the repository is not called at all.
        if (carList.isNotEmpty()) {
            carsRepository.updateContractCars(carList)
        }
    }

}
