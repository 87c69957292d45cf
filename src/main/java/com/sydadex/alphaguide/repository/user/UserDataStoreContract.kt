/*
 * Declares reading, storing and clearing of the single stored MyAlphabet value.
 */
package com.sydadex.alphaguide.repository.user

import kotlinx.coroutines.flow.Flow

interface UserDataStoreContract {
    val myAlphabet: Flow<MyAlphabet?>
    suspend fun storeMyAlphabet(data: MyAlphabet)
    suspend fun clearMyAlphabet()
}
