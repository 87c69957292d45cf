/*
 * Declares what a user repository offers: suspend functions for the user, contracts and
 * MyAlphabet, flows for contract and MyAlphabet state, and non-suspending calls for login, logout
 * and account removal.
 */
package com.sydadex.alphaguide.repository.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface UserRepositoryContract {
    val hasContractFlow: Flow<Boolean>
    /**
     * Emits null while no MyAlphabet is stored, like the flow in UserDataStoreContract.
     */
    val myAlphabetFlow: Flow<MyAlphabet?>
    val isUserAuthorized: StateFlow<Boolean>

    suspend fun getUser(): User?
    suspend fun storeUser(user: User)
    suspend fun getDriverId(): String?
    suspend fun getLicensePlate(): String?
    suspend fun hasConnectedContract(): Boolean
    /**
     * The default of true lets callers record a skip without passing an argument.
     */
    suspend fun storeContractConnectionSkipped(skipped: Boolean = true)
    fun hasConnectedContractSynchronous(): Boolean
    suspend fun updateEmmaUserProperties()
    suspend fun contractAdded()
    suspend fun deleteContracts()
    suspend fun getActiveContract(): Contract?
    suspend fun fetchMyAlphabet()

    fun isLoggedIn(): Boolean
    fun removeAccount(): Boolean
    fun logout(): Boolean

}
