/*
 * Contract exposing stored "my alphabet" data as a Flow and a suspend fetch returning an Either or
 * null.
 */
package com.sydadex.alphaguide.data

import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.repository.user.MyAlphabet

import kotlinx.coroutines.flow.Flow

interface MyAlphabetContract {
    fun getMyAlphabetFromDataStore(): Flow<MyAlphabet?>
    suspend fun fetchMyAlphabet(): Either<out Throwable, MyAlphabetModel>?
}
