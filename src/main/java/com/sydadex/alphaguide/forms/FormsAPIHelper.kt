/*
 * Wraps AladinFormsAPI calls in RxJava 2 Singles with rxSingle, which runs the call in a coroutine
 * each time the Single is subscribed. The Retrofit Response is returned as is, so callers check
 * the HTTP status themselves.
 */
package com.sydadex.alphaguide.forms

import com.sydadex.alphaguide.aladinservice.api.AladinFormsAPI
import com.sydadex.alphaguide.forms.model.FormData
import com.google.gson.JsonObject
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.Response

class FormsAPIHelper(
    val formsAPI: AladinFormsAPI
) {

    fun getFormData(
        endpoint: String
    ): Single<Response<FormData>> = rxSingle {formsAPI.getFormData(endpoint)}

    fun submitFormData(
        contentType: String,
        action: String,
        submitObject : JsonObject
    ): Single<Response<Void>> = rxSingle {formsAPI.submitFormData(
        contentType,
        action,
        submitObject
    )}
}
