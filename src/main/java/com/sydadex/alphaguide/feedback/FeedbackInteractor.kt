/*
 * Contract the hosting activity implements so feedback fragments can post, resolve error text and
 * navigate without depending on the activity class.
 */
package com.sydadex.alphaguide.feedback

import androidx.annotation.StringRes
import com.sydadex.alphaguide.aladinservice.model.FeedbackRequestModel
import com.sydadex.alphaguide.common.Either
import com.google.gson.JsonObject

interface FeedbackInteractor {

    suspend fun postFeedback(body: FeedbackRequestModel): Either<Throwable, JsonObject>

    fun gotoConfirmationPage()

    fun done()

    fun getErrorMessage(throwable: Throwable?, @StringRes defaultMessageRes: Int): String

}
