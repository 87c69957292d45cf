/*
 * Fetches the upcoming car delivery contract from the remote service and turns each outcome into a
 * CarDeliveryResponse, keeping the saved delivery status and screen-shown flags in a preference
 * store. A background coroutine copies the stored "delivered screen shown" value into a volatile
 * flag guarded by a mutex. isNewStatusReceived waits for that load before it consumes the flag for
 * PICKED_UP. A 204 reply clears stored data and starts a fresh load of the flag. Other statuses
 * count as new only when they differ from the saved one.
 */
package com.sydadex.alphaguide.redesign.features.data.cardelivery

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.cardelivery.view.CarDeliveryDetailedStatus
import com.sydadex.alphaguide.cardelivery.view.getDetailedStatus
import com.sydadex.alphaguide.redesign.features.data.cardelivery.CarDeliveryRepository.CarDeliveryResponse
import com.sydadex.alphaguide.core.domain.model.NoInternetError
import com.sydadex.alphaguide.core.domain.model.RequestNotSuccessful
import com.sydadex.alphaguide.core.domain.model.UnknownError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection

class CarDeliveryRepositoryImpl(
    private val aladinServiceContract: AladinServiceContract,
    private val carDeliveryPreferenceContract: CarDeliveryPreferenceContract,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CarDeliveryRepository {

    /**
     * Holds the last loaded delivered-screen-shown value; a PICKED_UP check that finds it true
     * resets it to false, so it reports true at most once per load.
     */
    @Volatile
    private var shouldShowDeliveredSnackbar: Boolean = false

    /**
     * Points at the most recent load; clearAllStoredData replaces it, so a later status check
     * joins whichever load is current.
     */
    @Volatile
    private var loadJob: Job? = null

    private val snackbarMutex = Mutex()

    init {
        // This load runs in the background, and status checks wait for it to finish.
        loadJob = CoroutineScope(dispatcher).launch {
            initializeShouldShowDeliveredSnackbar()
        }
    }

    suspend fun initializeShouldShowDeliveredSnackbar() {
        // An empty flow counts as false.
        val loaded = carDeliveryPreferenceContract.hasDeliveredScreenShown().firstOrNull() ?: false
        snackbarMutex.withLock { shouldShowDeliveredSnackbar = loaded }
    }

    override fun hasRegisteredScreenShown(): Flow<Boolean> {
        return carDeliveryPreferenceContract.hasRegisteredScreenShown()
    }

    override fun hasDeliveredScreenShown(): Flow<Boolean> {
        return carDeliveryPreferenceContract.hasDeliveredScreenShown()
    }

    override suspend fun setRegisteredScreenShown() {
        carDeliveryPreferenceContract.setRegisteredScreenShown()
    }

    override suspend fun setDeliveredScreenShown() {
        carDeliveryPreferenceContract.setDeliveredScreenShown()
    }

    /**
     * A successful 204 clears stored data and returns no contract and no error. Any other success
     * returns the body, with new-status detection only when saveNewStatus is true. A failed code
     * gives RequestNotSuccessful, NoConnectivityException gives NoInternetError, and any other
     * exception gives UnknownError.
     */
    override suspend fun getCarDeliveryResponse(saveNewStatus: Boolean): CarDeliveryResponse =
        withContext(dispatcher) {
            try {
                val response = aladinServiceContract.aladinService.checkUpcomingContract()
                if (response.isSuccessful) {
                    if (response.code() != HttpURLConnection.HTTP_NO_CONTENT) {
                        val deliveryStatus = response.body()?.getDetailedStatus()
                        CarDeliveryResponse(
                            upcomingContract = response.body(),
                            errorType = null,
                            isNewStatusReceived = if (saveNewStatus) isNewStatusReceived(deliveryStatus) else false
                        )
                    } else {
                        clearAllStoredData()
                        CarDeliveryResponse(
                            upcomingContract = null,
                            errorType = null
                        )
                    }
                } else {
                    CarDeliveryResponse(
                        upcomingContract = null,
                        errorType = RequestNotSuccessful
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so that the catch-all below does not turn coroutine cancellation into
                // an UnknownError response.
                throw e
            } catch (e: Exception) {
                if (e is NoConnectivityException) {
                    CarDeliveryResponse(
                        upcomingContract = null,
                        errorType = NoInternetError
                    )
                } else {
                    CarDeliveryResponse(
                        upcomingContract = null,
                        errorType = UnknownError()
                    )
                }
            }
        }

    suspend fun isNewStatusReceived(
        newStatus: CarDeliveryDetailedStatus?,
    ): Boolean {
        if (newStatus == null) return false
        // Read before the branch, though only the non-PICKED_UP path uses it.
        val status = carDeliveryPreferenceContract.getSavedStatus()
        return when (newStatus) {
            CarDeliveryDetailedStatus.PICKED_UP -> {
                carDeliveryPreferenceContract.setSavedStatus(newStatus)
                // Waits for the pending load; without this the flag could still hold its default
                // false and the result would be wrong.
                loadJob?.join()
                val isNewStatusReceived = snackbarMutex.withLock {
                    val current = shouldShowDeliveredSnackbar
                    if (current)
                        shouldShowDeliveredSnackbar = false
                    current
                }
                isNewStatusReceived
            }

            else -> {
                // If the new status matches the saved one, the method returns false without
                // writing. A first or changed status is saved and returns true.
                if (status != null && status == newStatus) return false
                carDeliveryPreferenceContract.setSavedStatus(newStatus)
                true
            }
        }
    }

    override suspend fun clearAllStoredData() {
        carDeliveryPreferenceContract.clearAllStoredData()
        // Reloads the flag after clearing, so the next PICKED_UP check reads the cleared store's
        // value.
        loadJob = CoroutineScope(dispatcher).launch {
            initializeShouldShowDeliveredSnackbar()
        }
    }
}
