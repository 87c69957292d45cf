/*
 * Keeps the user's profile and contracts in a local data store, syncs them with a remote service,
 * and handles login state, logout and account removal. fetchMyAlphabet loads the remote model,
 * maps it into a MyAlphabet and stores it. Every reader (getUser, getActiveContract,
 * getLicensePlate and others) takes one snapshot from the store's flow. A failed load feeds an
 * authorization StateFlow, which turns false on a 401 while logged in. Logout and account removal
 * block the calling thread, and both always reset settings and refresh user attributes, whatever
 * the server answered.
 */
package com.sydadex.alphaguide.repository.user

import androidx.lifecycle.asLiveData
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.api.NoConnectivityException
import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.domain.AuthenticationContract
import com.sydadex.alphaguide.data.EmmaUserAttributesContract
import com.sydadex.alphaguide.myalphabet.MyAlphabetLoader
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.utils.logWarn
import com.sydadex.alphaguide.utils.uiScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import retrofit2.HttpException

class UserRepository(
    private val authenticationContract: AuthenticationContract,
    private val myAlphabetLoader: MyAlphabetLoader,
    private val settingsRepository: SettingsRepository,
    private val emmaUserAttributes: EmmaUserAttributesContract,
    private val userDataStore: UserDataStoreContract,
    private val aladinServiceContract: AladinServiceContract,
    private val marketRepositoryContract: MarketRepositoryContract,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserRepositoryContract {
    /**
     * Starts true so nothing treats the user as unauthorized before a load has actually failed.
     * Only checkIfUserIsAuthorized sets it to false, and logout resets it to true.
     */
    private val _isUserAuthorized: MutableStateFlow<Boolean> = MutableStateFlow(true)
    final override val isUserAuthorized: StateFlow<Boolean> = _isUserAuthorized

    override val myAlphabetFlow: Flow<MyAlphabet?> = userDataStore.myAlphabet

    /**
     * Yields false both when nothing is stored and when the stored alphabet has no active
     * contract.
     */
    override val hasContractFlow: Flow<Boolean> = myAlphabetFlow.map { it?.activeContract != null }

    override suspend fun fetchMyAlphabet() {
        withContext(dispatcher) {
            try {
                val result = myAlphabetLoader.loadMyAlphabet()

                // A failure returns early without touching the store, so the previously stored
                // alphabet is kept.
                if (result is Either.Failure) {
                    checkIfUserIsAuthorized(result)
                    return@withContext
                }
                (result as? Either.Success)?.let { myAlphabet ->
                    val updatedAlphabet =
                        map(myAlphabet.data)
                    userDataStore.storeMyAlphabet(updatedAlphabet)
                }
            } catch (exception: CancellationException) {
                // Rethrown so that cancelling the caller still propagates, instead of being logged
                // as a load error by the general catch below.
                throw exception
            } catch (exception: Exception) {
                val isConnectionError: Boolean = exception is NoConnectivityException
                logWarn(this, "fetch my alphabet error.", "$exception connectionError=$isConnectionError")
            }
        }
    }

    /**
     * Returns null when the flow ends without emitting or when it emits null.
     */
    override suspend fun getUser(): User? = userDataStore.myAlphabet.firstOrNull()?.user
    override suspend fun getActiveContract(): Contract? {
        return userDataStore.myAlphabet.firstOrNull()?.activeContract
    }

    override suspend fun hasConnectedContract(): Boolean = getActiveContract() != null
    override suspend fun getDriverId(): String? {
        val user = getUser()
        return user?.driverId
    }

    override suspend fun deleteContracts() {
        // If unlinking throws, the exception propagates and the refetch and attribute update in
        // onContractDeleted are skipped.
        aladinServiceContract.aladinService.unlinkContracts()
        onContractDeleted()
    }

    private suspend fun onContractDeleted() {
        // Refetches first so that updateEmmaUserProperties reads the refreshed active contract
        // from the store.
        fetchMyAlphabet()
        updateEmmaUserProperties()
    }

    override suspend fun storeContractConnectionSkipped(skipped: Boolean) {
        val user = getUser()
        // When no user is stored, a new User is created with only this flag set.
        storeUser(user?.copy(skippedContractConnection = skipped) ?: User(skippedContractConnection = skipped))
    }

    override suspend fun updateEmmaUserProperties() {
        emmaUserAttributes.updateUserInformation(marketRepositoryContract.currentMarket.code, userDataStore.myAlphabet.firstOrNull()?.activeContract)
    }

    override fun hasConnectedContractSynchronous(): Boolean {
        // Blocks the calling thread until the store yields its first value.
        return runBlocking { hasConnectedContract() }
    }


    override fun isLoggedIn(): Boolean = authenticationContract.isLoggedIn()
    /**
     * Always returns true; a failing server call is only logged, and the local logout still runs
     * in finally.
     */
    override fun logout(): Boolean = runBlocking {
        try {
            aladinServiceContract.aladinService.logOut()
        } catch (exception: Exception) {
            logWarn(this, "log out error.", "$exception")
        } finally {
            //Regardless of whether an exception occurred or not, a local log out should always occur.
            _isUserAuthorized.value = true
            //clear stored user data regardless of exception
            userDataStore.clearMyAlphabet()
            settingsRepository.onLoggedOut()

            updateEmmaUserProperties()
        }
        return@runBlocking true
    }

    override fun removeAccount(): Boolean = runBlocking {
        var removeAccountSuccessful = false
        try {
            aladinServiceContract.aladinService.removeAccount()
            userDataStore.clearMyAlphabet()
            removeAccountSuccessful = true
        } catch (exception: HttpException) {
            // A 401 or 404 counts as success, and local data is cleared as if the removal had gone
            // through. Any other HTTP code is neither logged nor cleared, and the method returns
            // false.
            if (exception.code() == 401 || exception.code() == 404) {
                userDataStore.clearMyAlphabet()
                removeAccountSuccessful = true
            }
        } catch (exception: Exception) {
            logWarn(this, "removing account error.", "$exception")
        } finally {
            // Runs on success and failure alike, so settings are reset even when the method
            // returns false.
            settingsRepository.onLoggedOut()
            updateEmmaUserProperties()
        }
        return@runBlocking removeAccountSuccessful
    }

    override suspend fun storeUser(user: User) {
        val oldMyAlphabet = userDataStore.myAlphabet.firstOrNull()
        // Keeps the stored contracts. When nothing is stored, the new alphabet holds only this
        // user.
        val updatedMyAlphabet = oldMyAlphabet?.copy(user = user) ?: MyAlphabet(user = user)
        userDataStore.storeMyAlphabet(updatedMyAlphabet)
    }

    override suspend fun getLicensePlate(): String {
        val myAlphabetActive = userDataStore.myAlphabet.firstOrNull()
        // Uses the first car of the active contract, and returns an empty string when any link in
        // the chain is null.
        return myAlphabetActive?.activeContract?.cars?.firstOrNull()?.registrationNumber.orEmpty()
    }

    /**
     * Launched on uiScope, so this returns at once and the flag changes later. The logout event is
     * tracked only on the change from true to false, because the flag must still be true. Any
     * other failure while logged in sets the flag back to true; when logged out, nothing changes.
     */
    private fun checkIfUserIsAuthorized(result: Either.Failure<Exception>) = uiScope.launch {
        if (isLoggedIn() && result.error is HttpException && (result.error as HttpException).code() == 401 && _isUserAuthorized.value) {
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.SettingsAndGeneral.TechnicalLogout.loggedOut)
            _isUserAuthorized.value = false

        } else if (isLoggedIn()) {
            _isUserAuthorized.value = true
        }

    }

    private suspend fun map(oldModel: MyAlphabetModel): MyAlphabet {

        val mappedMyAlphabetModel =
            with(oldModel) {
                MyAlphabet(
                    user = User(
                        email,
                        surName,
                        firstName,
                        driverId = getDriverId(),
                        hasShellSmartPay = hasShellSmartPay,
                        hasShellRecharge = hasShellRecharge,
                        carInspectionDeadline = carInspectionDeadline,
                        carInspectionBookingUrl = carInspectionBookingUrl
                    ),
                    contracts?.map { contract -> Contract(contract) }
                )
            }

        return mappedMyAlphabetModel
    }

    override suspend fun contractAdded(){
        updateEmmaUserProperties()
        // Clears the skipped flag now that a contract has been added.
        storeContractConnectionSkipped(false)
    }
}
