/*
 * Acts as the app's data layer, joining the Aladin backend service, values persisted through
 * SettingsUtils, and analytics events. Coroutine calls that switch to the injected dispatcher wrap
 * their outcome in Either or Result, while the Rx methods bridge suspend service calls with
 * rxSingle. Two pieces of state are shared: a lazily loaded consent model and the disposable of a
 * background GDPR download. onDestroy releases both, saving the consent model before clearing it.
 * GDPR texts come from storage first and are refreshed in the background once they are stale.
 */
package com.sydadex.alphaguide.data

import android.content.Context
import android.util.Log
import androidx.annotation.StringRes
import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.model.EndOfTermRequestModel
import com.sydadex.alphaguide.aladinservice.model.FeedbackRequestModel
import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel
import com.sydadex.alphaguide.aladinservice.model.PoiCategoryModel
import com.sydadex.alphaguide.aladinservice.model.PoiLocationModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.damagereport.backend.DamageReportModel
import com.sydadex.alphaguide.damagereport.backend.DamageReportRequest
import com.sydadex.alphaguide.gdpr.ConsentModel
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.RxUtils
import com.sydadex.alphaguide.utils.SettingsUtils
import com.google.gson.JsonObject
import io.emma.android.EMMA
import io.emma.android.model.EMMAEventRequest
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxSingle
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The dispatcher defaults to Dispatchers.IO and is used by postFeedback, sendDamageReport and
 * exportRides; the POI calls run on the caller's context.
 */
class DataManagerImpl(
    private val context: Context,
    private val aladinServiceContract: AladinServiceContract,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : DataManager {
    companion object {
        private const val LOGTAG = "DATA"
    }

    /**
     * Holds the subscription of the latest background GDPR download started by getGDPRTexts, so
     * onDestroy can dispose it.
     */
    private var gdprDisposable: Disposable? = null
    /**
     * Filled on the first read of consentModel and written back to storage in onDestroy, which
     * then resets it to null.
     */
    private var consentModelCache: ConsentModel? = null

    override fun setMyAlphabetData(myAlphabetData: MyAlphabetModel) {
        val oldAlphabetData = SettingsUtils.getMyAlphabetData()
        oldAlphabetData?.contract?.let { old ->
            myAlphabetData.contract?.let { new ->
                if (hasContractDataChanged(old, new)) {
                    EMMA.getInstance().trackEvent(EMMAEventRequest("EVENT_SERVICE_CONTRACT_CHANGED"))
                }
            }
        }
        SettingsUtils.setMyAlphabetData(context, myAlphabetData)
    }

    /**
     * Only a differing refetch of the same contract counts as a change. For example, number "123"
     * in both with another field changed gives true, while "123" versus "456" gives false.
     */
    private fun hasContractDataChanged(
        oldContract: MyAlphabetModel.Contract,
        newContract: MyAlphabetModel.Contract
    ): Boolean {
        if (oldContract.contractNumber != newContract.contractNumber) {
            // Another contract -> do not report refetch as changed
            return false
        }
        return oldContract != newContract
    }

    override fun getMyAlphabetData(): MyAlphabetModel? = SettingsUtils.getMyAlphabetData()

    override fun isMyAlphabetDataValid() = SettingsUtils.getPersistentDataBoolean(context, "myAlphabetValidData")

    /**
     * A non-2xx status becomes a Failure carrying the error body text, or "Unknown error" if there
     * is none; a 2xx with a null body also fails. Exceptions thrown by the service call itself are
     * not caught here and reach the caller.
     */
    override suspend fun postFeedback(body: FeedbackRequestModel): Either<Throwable, JsonObject> = withContext(dispatcher) {
        val response = aladinServiceContract.aladinService.postFeedback(body)
        if (!response.isSuccessful) {
            val errorMessage = response.errorBody()?.string() ?: "Unknown error"
            return@withContext Either.Failure(IllegalAccessException(errorMessage))
        }

        val responseBody = response.body()

        return@withContext when (responseBody != null) {
            true -> Either.Success(responseBody)
            false -> Either.Failure(IllegalAccessException("Response body is null"))
        }
    }

    override fun getDamageReportModel(): Observable<DamageReportModel> = SettingsUtils.getDamageReportModel()

    /**
     * Uses the same response mapping as postFeedback, but any Throwable, including network errors
     * or a failure while reading errorBody, is returned as Either.Failure instead of propagating.
     */
    override suspend fun sendDamageReport(body: DamageReportRequest): Either<Throwable, JsonObject> = withContext(dispatcher) {
        try {
            val response = aladinServiceContract.aladinService.sendDamageReport(body)
            if (!response.isSuccessful) {
                val errorMessage = response.errorBody()?.string() ?: "Unknown error"
                return@withContext Either.Failure(IllegalAccessException(errorMessage))
            }

            val responseBody = response.body()

            return@withContext when (responseBody != null) {
                true -> Either.Success(responseBody)
                false -> Either.Failure(IllegalAccessException("Response body is null"))
            }
        } catch (e: Throwable) {
            Either.Failure(e)
        }
    }

    override val userName: String get() = SettingsUtils.getMyAlphabetData()?.fullName ?: ""

    /**
     * Falls back to the separately stored "userEmail" value when there is no alphabet data or its
     * email is null.
     */
    override val userEmail: String get() = SettingsUtils.getMyAlphabetData()?.email ?: SettingsUtils.getPersistentDataString(context, "userEmail")

    override val userContractNumber: String get() = SettingsUtils.getMyAlphabetData()?.contract?.contractNumber ?: ""

    override fun callPhoneNumber(phoneNumber: String) = MiscUtils.callPhoneNumber(context, phoneNumber)

    override fun gotoUrl(url: String) = MiscUtils.gotoUrl(context, url)

    /**
     * The raw Response is returned, so a non-2xx status still counts as Result.success; only
     * thrown exceptions become Result.failure.
     */
    override suspend fun exportRides(body: JsonObject): Result<Response<ResponseBody>> = withContext(dispatcher) {
        try {
            Result.success(aladinServiceContract.aladinService.exportRides(body))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * An empty message from the API client is treated like null, so the default text is returned.
     */
    override fun getErrorMessage(throwable: Throwable?, defaultMessage: String): String {
        return AladinApiClient.getErrorMessage(throwable)
            ?.takeIf { it.isNotEmpty() }
            ?: defaultMessage
    }

    /**
     * Resolves the string resource through the context, then uses the String overload.
     */
    override fun getErrorMessage(throwable: Throwable?, @StringRes defaultMessageRes: Int): String {
        val defaultMessage = context.getString(defaultMessageRes)

        return getErrorMessage(throwable, defaultMessage)
    }

    override suspend fun getPoiCategories(): Response<List<PoiCategoryModel>> {
        return aladinServiceContract.aladinService.getPoiCategories()
    }

    override suspend fun getPoiLocations(
        category: String?,
        lat: Double,
        lng: Double
    ): Response<List<PoiLocationModel>> {
        // The coordinates are sent as their Double.toString form, for example 48.1 becomes "48.1";
        // the filter and the last argument are sent as null.
        return aladinServiceContract.aladinService.getPoiLocations(category, lat.toString(), lng.toString(), null, null)
    }

    override suspend fun getPoiLocations(
        category: String?,
        lat: String,
        lng: String,
        filter: String?,
        subCategoryId: String?
    ): Response<List<PoiLocationModel>> {
        return aladinServiceContract.aladinService.getPoiLocations(category, lat, lng, filter, null)
    }

    override fun storeSelectedPoiCategoryIndex(categoryIndex: Int) {
        // Uses the same "lastUsedCategory" key that getSelectedPoiCategoryIndex reads.
        SettingsUtils.storePersistentData(context, "lastUsedCategory", categoryIndex)
    }

    override fun getSelectedPoiCategoryIndex(): Int = SettingsUtils.getPersistentDataInt(context, "lastUsedCategory")

    override fun storeSelectedPoiSubCategoryIndex(subCategoryIndex: Int) {
        SettingsUtils.storePersistentData(context, "lastUsedSubCategory", subCategoryIndex)
    }

    override fun getSelectedPoiSubCategoryIndex(): Int = SettingsUtils.getPersistentDataInt(context, "lastUsedSubCategory")

    override fun hasMarketContractInfo(): Boolean {
        // In demo mode, contract info is always reported as present, whatever is stored.
        return when (SettingsUtils.isDemoMode(context)) {
            true -> true
            false -> SettingsUtils.hasMarketContractInfo(context)
        }
    }

    override fun hasMarketRideRegistration(): Boolean = SettingsUtils.hasMarketRideRegistration(context)

    /**
     * Storage is read only on the first access; later calls return the same cached instance until
     * onDestroy clears it, after which the next access reloads from storage.
     */
    override val consentModel: ConsentModel get() {
        if (consentModelCache == null) {
            consentModelCache = SettingsUtils.getConsentModel(context)
        }
        return consentModelCache!!
    }

    /**
     * The cache is saved before it is nulled; reversing that order would save nothing.
     */
    override fun onDestroy() {
        consentModelCache?.let {
            SettingsUtils.saveConsentModel(context, it)
        }
        gdprDisposable?.let {
            it.dispose()
        }
        consentModelCache = null
    }

    /**
     * Cached texts are returned immediately even when stale. The background refresh only updates
     * storage, so new texts appear on a later call, and its errors are dropped by the empty error
     * handler. With nothing cached, the caller waits for the download and receives its errors.
     */
    override fun getGDPRTexts(): Single<GDPRText> {
        val textAge = SettingsUtils.getGDPRTextAge(context)
        val gdprItems = SettingsUtils.getGDPRTexts(context)
        if (gdprItems != null) {
            // Check texts validity Background update if more than 7 days old
            if (textAge > 604800000L) {
                Log.i(LOGTAG, "Gdpr texts getting old, queueing background DL.")
                gdprDisposable = downloadGDPR().subscribe({}, {})
            }
            // Return texts from cache
            return Single.just(gdprItems).map { gdprItemsToText(it) }
        }
        // gdpr texts may not have been originally queried and saved, yet, therefore we perform the download here
        return downloadGDPR().map { gdprItemsToText(it) }
    }

    private fun gdprItemsToText(gdprItems: List<GDPRItem>): GDPRText = GDPRText(gdprItems).also {
        Log.i("GDPR", it.toString())
    }

    /**
     * Converts the suspend service call into a Single, applies the shared schedulers from RxUtils,
     * and stores the downloaded list so later getGDPRTexts calls are served from the cache.
     */
    private fun downloadGDPR(): Single<List<GDPRItem>> = rxSingle {
        aladinServiceContract.aladinService.getGDPRTexts()
    }
        .compose(RxUtils.applySingleSchedulers())
        .map { response -> response.body()!! }
        .doOnSuccess { gdprTexts -> SettingsUtils.saveGDPRTexts(context, gdprTexts) }

    /**
     * The response is passed through unchanged, with no status check; exceptions from the call
     * arrive through the Single's error channel.
     */
    override fun sendEndOfTerm(body: EndOfTermRequestModel): Single<Response<Void?>> {
        return rxSingle {
            aladinServiceContract.aladinService.sendEndOfTerm(body)
        }
    }
}
