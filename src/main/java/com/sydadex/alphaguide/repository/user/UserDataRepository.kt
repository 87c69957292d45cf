/*
 * Serves user data by blocking until UserDataStore's flow gives its first MyAlphabet.
 */
package com.sydadex.alphaguide.repository.user

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull

class UserDataRepository(private val userDataStore: UserDataStore) : UserContract {
    override val userData: MyAlphabet
        get() = runBlocking {
            userDataStore.myAlphabetFlow.firstOrNull()
                ?: throw IllegalStateException("User data not found")
        }
}
