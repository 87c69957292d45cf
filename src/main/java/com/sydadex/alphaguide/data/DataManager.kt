/*
 * Contract for the app's data layer, covering user profile fields, GDPR texts and consent, cached
 * "my alphabet" data, POI lookups, feedback, damage reports, end-of-term requests and ride
 * exports, plus side actions such as opening a URL or dialing a number. Results come in three
 * styles: RxJava Single or Observable, suspend functions returning a nullable Retrofit Response or
 * Either, and a Kotlin Result for the export. Callers must handle each style on its own terms,
 * including a null return where the type allows one.
 */
package com.sydadex.alphaguide.data

import androidx.annotation.StringRes

import com.sydadex.alphaguide.aladinservice.model.EndOfTermRequestModel
import com.sydadex.alphaguide.aladinservice.model.FeedbackRequestModel
import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel
import com.sydadex.alphaguide.aladinservice.model.PoiCategoryModel
import com.sydadex.alphaguide.aladinservice.model.PoiLocationModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.damagereport.backend.DamageReportModel
import com.sydadex.alphaguide.damagereport.backend.DamageReportRequest
import com.sydadex.alphaguide.gdpr.ConsentModel
import com.google.gson.JsonObject

import io.reactivex.Observable
import io.reactivex.Single

import kotlin.Result

import okhttp3.ResponseBody

import retrofit2.Response

interface DataManager {
    val userName: String
    val userEmail: String
    val userContractNumber: String
    val consentModel: ConsentModel
    fun getGDPRTexts(): Single<GDPRText>

    fun gotoUrl(url: String)

    fun getMyAlphabetData(): MyAlphabetModel?
    fun isMyAlphabetDataValid(): Boolean
    fun setMyAlphabetData(myAlphabetData: MyAlphabetModel)
    /**
     * The Response itself is nullable, so callers must check for null as well as for an
     * unsuccessful HTTP status.
     */
    suspend fun getPoiCategories(): Response<List<PoiCategoryModel>>?
    suspend fun getPoiLocations(category: String?, lat: Double, lng: Double): Response<List<PoiLocationModel>>?
    suspend fun getPoiLocations(category: String?, lat: String, lng: String, filter: String?, subCategoryId: String?): Response<List<PoiLocationModel>>?

    suspend fun postFeedback(body: FeedbackRequestModel): Either<out Throwable, JsonObject>?

    fun getSelectedPoiCategoryIndex(): Int

    /**
     * Returns the sub-category index last saved through storeSelectedPoiSubCategoryIndex.
     */
    fun getSelectedPoiSubCategoryIndex(): Int

    /**
     * Pairs with getSelectedPoiCategoryIndex so the chosen POI category can be restored later.
     */
    fun storeSelectedPoiCategoryIndex(categoryIndex: Int)

    fun storeSelectedPoiSubCategoryIndex(subCategoryIndex: Int)

    /**
     * Overload whose fallback text is given as an Android string resource id, not as a literal
     * string.
     */
    fun getErrorMessage(throwable: Throwable?, @StringRes defaultMessageRes: Int): String

    fun getErrorMessage(throwable: Throwable?, defaultMessage: String): String

    fun onDestroy()

    fun callPhoneNumber(phoneNumber: String)

    fun hasMarketRideRegistration(): Boolean

    fun hasMarketContractInfo(): Boolean

    /**
     * A null result is possible, so callers must handle it alongside the Throwable side of the
     * Either.
     */
    suspend fun sendDamageReport(body: DamageReportRequest): Either<out Throwable, JsonObject>?

    fun getDamageReportModel(): Observable<DamageReportModel>
    /**
     * The body type is Void?, so only the response status carries information.
     */
    fun sendEndOfTerm(body: EndOfTermRequestModel): Single<Response<Void?>>
    /**
     * Failures are wrapped in the Result rather than thrown to the caller.
     */
    suspend fun exportRides(body: JsonObject): Result<Response<ResponseBody>>
}
