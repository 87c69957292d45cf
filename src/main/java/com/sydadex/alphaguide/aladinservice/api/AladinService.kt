/*
 * Declares the app's HTTP API as a Retrofit interface, so Retrofit builds the implementation and
 * each relative path resolves against the base URL of the Retrofit instance that creates it. Every
 * call is a suspend function. Most return Response<T>, so callers check the status code and read
 * body() or errorBody() themselves. The few that return a model directly give back the parsed body
 * on success and throw on a non-2xx status. Binary endpoints return a streamed ResponseBody that
 * the caller reads and closes.
 */
package com.sydadex.alphaguide.aladinservice.api

import com.sydadex.alphaguide.aladinservice.model.AddContractRequestModel
import com.sydadex.alphaguide.aladinservice.model.EndOfTermRequestModel
import com.sydadex.alphaguide.aladinservice.model.FeedbackRequestModel
import com.sydadex.alphaguide.aladinservice.model.GenericMessageResponseModel
import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.aladinservice.model.ImicCardRequestModel
import com.sydadex.alphaguide.aladinservice.model.LCVRequestModel
import com.sydadex.alphaguide.aladinservice.model.LegalBundleModel
import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel
import com.sydadex.alphaguide.aladinservice.model.PlaceModel
import com.sydadex.alphaguide.aladinservice.model.PoiCategoryModel
import com.sydadex.alphaguide.aladinservice.model.PoiLocationModel
import com.sydadex.alphaguide.aladinservice.model.UpcomingContractModel
import com.sydadex.alphaguide.aladinservice.model.UserRegistrationRequestModel
import com.sydadex.alphaguide.aladinservice.model.UserRegistrationResponseModel
import com.sydadex.alphaguide.aladinservice.model.UserVerificationRequestModel
import com.sydadex.alphaguide.aladinservice.model.UserVerificationResponseModel
import com.sydadex.alphaguide.common.buttonlist.ButtonListData
import com.sydadex.alphaguide.contract.data.AddContractResponseModel
import com.sydadex.alphaguide.contract.data.AddContractV2RequestModel
import com.sydadex.alphaguide.damagereport.backend.DamageReportModel
import com.sydadex.alphaguide.damagereport.backend.DamageReportRequest
import com.sydadex.alphaguide.data.GDPRItem
import com.sydadex.alphaguide.data.RegisterActivityData
import com.sydadex.alphaguide.driversjournal.CongestionSubmitEntry
import com.sydadex.alphaguide.driversjournal.CongestionTax
import com.sydadex.alphaguide.driversjournal.InfrastructureSubmitEntry
import com.sydadex.alphaguide.driversjournal.InfrastructureTax
import com.sydadex.alphaguide.driversjournal.MileageEntry
import com.sydadex.alphaguide.driversjournal.Reports
import com.sydadex.alphaguide.driversjournal.ReportsPending
import com.sydadex.alphaguide.driversjournal.TaxableMonth
import com.sydadex.alphaguide.driversjournal.Vehicle
import com.sydadex.alphaguide.endofterm.purchase.EndOfTermPurchaseCarRequestModel
import com.sydadex.alphaguide.endofterm.purchase.api.model.ApiPurchaseCarResponse
import com.sydadex.alphaguide.fines.FinePaymentUrlRaw
import com.sydadex.alphaguide.fines.FineRaw
import com.sydadex.alphaguide.onboarding.data.api.ApiHomeResponse
import com.sydadex.alphaguide.onboarding.data.api.ApiUpdateMarketRequest
import com.sydadex.alphaguide.redesign.help.ContentfulArticle
import com.sydadex.alphaguide.repository.user.TyreQuota
import com.sydadex.alphaguide.smartpay.data.ApiSmartPayCardRequestBody
import com.sydadex.alphaguide.smartpay.data.ApiSmartPayFuelingRequestBody
import com.sydadex.alphaguide.smartpay.data.FuelCardRaw
import com.sydadex.alphaguide.smartpay.data.FuelStationRaw
import com.sydadex.alphaguide.smartpay.data.FuelingTransactionRaw
import com.sydadex.alphaguide.smartpay.data.FuelingTransactionStatusRaw
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface AladinService {

    /** Status **/

    @GET("status/ping")
    @Headers(value = ["Accept: text/plain", "Content-Type: text/plain"])
    suspend fun ping(): Result<ResponseBody>

    /** User Account **/

    @GET("user/my-alphabet")
    suspend fun getMyAlphabetData(): Response<MyAlphabetModel>

    /**
     * The no-cache header makes any HTTP cache revalidate with the server instead of serving a
     * stored copy, so a newly assigned contract shows up at once.
     */
    @GET("user/upcoming-contract")
    @Headers("Cache-Control: no-cache")
    suspend fun checkUpcomingContract(): Response<UpcomingContractModel>

    /**
     * PUT with no body: the call only records activity, and the server's reply is parsed into
     * RegisterActivityData.
     */
    @PUT("user/register-activity")
    suspend fun registerUserActivity(): Response<RegisterActivityData>

    /** Verify User Account **/

    @POST("user/verify")
    suspend fun verifyUser(
        @Header("Content-Type") content: String,
        @Body body: UserVerificationRequestModel
    ): Response<UserVerificationResponseModel>

    /**
     * The caller supplies the Content-Type value as a header parameter instead of it being fixed
     * by an annotation.
     */
    @POST("user/register")
    suspend fun registerUser(
        @Header("Content-Type") content: String,
        @Body body: UserRegistrationRequestModel
    ): Response<UserRegistrationResponseModel>

    /**
     * Shares its request model and response type with addContractQR; the two differ only in
     * endpoint.
     */
    @POST("user/add-contract")
    suspend fun addContract(
        @Header("Content-Type") content: String,
        @Body body: AddContractRequestModel
    ): Response<GenericMessageResponseModel>

    @POST("user/add-contract-qr")
    suspend fun addContractQR(
        @Header("Content-Type") content: String,
        @Body body: AddContractRequestModel
    ): Response<GenericMessageResponseModel>

    /**
     * Unlike the two older add-contract calls, this one takes no Content-Type parameter and
     * returns a dedicated AddContractResponseModel.
     */
    @POST("user/qr-connect")
    suspend fun addContractQRV2(
        @Body body: AddContractV2RequestModel
    ): Response<AddContractResponseModel>

    /** Fines **/

    @GET("fines")
    suspend fun getFines(): Response<List<FineRaw>>

    /**
     * Uses the same path as getFineDocument, and the server returns JSON here because no PDF
     * Accept header is sent.
     */
    @GET("fines/{fineId}")
    suspend fun getFineDetails(@Path("fineId") fineId: String): Response<FineRaw>

    @Headers(value = ["Content-Type: application/pdf", "Accept: application/pdf"])
    @GET("fines/{fineId}")
    @Streaming
    suspend fun getFineDocument(@Path("fineId") fineId: String): Response<ResponseBody>

    /**
     * If the callback URL is omitted, the default still sends merchantUrl with an empty value;
     * passing null instead drops the parameter from the query string entirely.
     */
    @GET("fines/{fineId}/directPayment")
    suspend fun getFinePaymentUrl(
        @Path("fineId") fineId: String,
        @Query("merchantUrl") callbackUrl: String? = ""
    ): Response<FinePaymentUrlRaw>

    /**
     * Streams the generated checklist as raw bytes; the Content-Type of the posted model comes
     * from the caller's header argument.
     */
    @Headers(value = ["Accept: application/octet-stream"])
    @Streaming
    @POST("checklist/lcv/pdf")
    suspend fun generateLCVChecklistPDF(
        @Header("Content-Type") content: String,
        @Body body: LCVRequestModel?
    ): Response<ResponseBody>

    /** Account and Contracts **/

    @DELETE("user/remove-account")
    suspend fun removeAccount(): GenericMessageResponseModel

    /**
     * The contract to unlink travels in a custom contractNumber header rather than in the path or
     * query.
     */
    @DELETE("user/unlink-contract")
    suspend fun unlinkContract(
        @Header("contractNumber") number: String
    ): Response<GenericMessageResponseModel>

    /**
     * Unlinks every contract in one call with no parameters, unlike unlinkContract, which targets
     * a single contract number.
     */
    @DELETE("user/unlink-all-contracts")
    suspend fun unlinkContracts(): Response<GenericMessageResponseModel>

    /**
     * Like removeAccount, this returns the model directly, so a non-2xx reply throws instead of
     * coming back as a Response.
     */
    @DELETE("user/log-out")
    suspend fun logOut(): GenericMessageResponseModel

    /** Maps'n'Stuff */

    @GET("maps/autocomplete")
    suspend fun getAddressAutocomplete(
        @Query("searchString") search: String?
    ): Response<PlaceModel>

    /**
     * All three query values are nullable; a null one is left out of the URL. The result is
     * untyped JSON that the caller must pick fields from.
     */
    @GET("maps/calculate-distance")
    suspend fun getDistance(
        @Query("originAddress") from: String?,
        @Query("destinationAddress") to: String?,
        @Query("distanceUnit") unit: String?
    ): Response<JsonObject>

    @GET("poi/categories")
    suspend fun getPoiCategories(): Response<List<PoiCategoryModel>>

    /**
     * lat and lng are passed as strings and are always sent; filter and max are omitted from the
     * query when null.
     */
    @GET("poi/location/{category}")
    suspend fun getPoiLocations(
        @Path("category") cat: String?,
        @Query("lat") lat: String,
        @Query("lng") lng: String,
        @Query("filter") filter: String?,
        @Query("max") max: String?
    ): Response<List<PoiLocationModel>>

    /** Content, Contacts and Links **/

    @POST("feedback/send")
    suspend fun postFeedback(
        @Body body: FeedbackRequestModel
    ): Response<JsonObject>

    /**
     * The server's reply is returned as a raw JsonObject rather than a typed model.
     */
    @POST("damage/report")
    suspend fun sendDamageReport(
        @Body request: DamageReportRequest
    ): Response<JsonObject>

    @GET("damage/model")
    suspend fun getDamageReportModel(): Response<DamageReportModel>

    /**
     * The parameter is named accept but fills the Content-Type header; the result is a plain list
     * of feature strings.
     */
    @GET("nav/features")
    suspend fun navFeatures(
        @Header("Content-Type") accept: String
    ): Response<List<String>>

    /**
     * Returns the model directly, unlike getClaimsHotlineNumber, which wraps the same model in a
     * Response.
     */
    @GET("content/hotlines/hotline")
    suspend fun getHotlineNumber(): HotlineModel

    @GET("content/hotlines/claims-hotline")
    suspend fun getClaimsHotlineNumber(): Response<HotlineModel>

    /**
     * Bypasses cached copies so updated legal texts are fetched each time.
     */
    @GET("content/legal-bundle")
    @Headers("Cache-Control: no-cache")
    suspend fun legalBundle(): Response<LegalBundleModel>

    @GET("content/gdpr-texts")
    suspend fun getGDPRTexts(): Response<List<GDPRItem>>

    /**
     * Posts the request model and streams back the card file as octet-stream bytes.
     */
    @Streaming
    @Headers(value = ["Accept: application/octet-stream"])
    @POST("user/imic-card")
    suspend fun getImicCard(
        @Body request: ImicCardRequestModel?
    ): Response<ResponseBody>

    /**
     * Shares the "home" path with getHome; the HTTP method decides whether the market is updated
     * or the home data is read.
     */
    @POST("home")
    suspend fun updateMarket(
        @Body marketModel: ApiUpdateMarketRequest
    ): Response<GenericMessageResponseModel>

    @GET("home")
    suspend fun getHome(): Response<ApiHomeResponse>

    /**
     * The no-cache header forces fresh help articles, and the caller still supplies the
     * Content-Type header value.
     */
    @GET("content/help-texts")
    @Headers("Cache-Control: no-cache")
    suspend fun helpTexts(
        @Header("Content-Type") accept: String
    ): Response<List<ContentfulArticle>>

    @GET("appointment-booking-nl/services")
    suspend fun getABNLServices(): Response<List<String>>

    /**
     * The driver id is inserted into the path segment, so it is percent-encoded by Retrofit.
     */
    @GET("driversjournal/mileages/driver/{driverId}/taxable-vehicles")
    suspend fun getTaxableVehicles(
        @Header("Content-Type") accept: String,
        @Path("driverId") driverId: String
    ): Response<List<Vehicle.TaxableVehicle>>

    /**
     * vehicleId defaults to null, which leaves it out of the query.
     */
    @GET("driversjournal/mileages/driver/{driverId}/taxable-months")
    suspend fun getTaxableMonths(
        @Header("Content-Type") accept: String,
        @Path("driverId") driverId: String,
        @Query("vehicleId") vehicleId: String? = null
    ): Response<List<TaxableMonth>>

    /**
     * encoded = true inserts vehicleIds as given, without percent-encoding; a caller passing "a,b"
     * gets a literal comma, so any reserved characters must be encoded beforehand.
     */
    @GET("driversjournal/vehicles")
    suspend fun getVehicles(
        @Header("Content-Type") accept: String,
        @Query("ids", encoded = true) vehicleIds: String
    ): Response<List<Vehicle.GenericVehicle>>

    /**
     * Paging is optional: a null pageSize or offset is not sent. The four from/to year and month
     * values are required ints, e.g. fromMonth=1 and toMonth=3 within the same year select a
     * three-month span.
     */
    @GET("driversjournal/mileages/driver/{driverId}")
    suspend fun getMileages(
        @Header("Content-Type") accept: String,
        @Path("driverId") driverId: String,
        @Query("vehicleId") vehicleId: String?,
        @Query("pageSize") pageSize: Int?,
        @Query("offset") offset: Int?,
        @Query("fromYear") fromYear: Int,
        @Query("fromMonth") fromMonth: Int,
        @Query("toYear") toYear: Int,
        @Query("toMonth") toMonth: Int
    ): Response<List<MileageEntry>>

    /**
     * Takes the same filters and paging as getMileages but returns a single Reports object rather
     * than a list.
     */
    @GET("driversjournal/reports/driver/{driverId}")
    suspend fun getReports(
        @Header("Content-Type") accept: String,
        @Path("driverId") driverId: String,
        @Query("vehicleId") vehicleId: String?,
        @Query("pageSize") pageSize: Int?,
        @Query("offset") offset: Int?,
        @Query("fromYear") fromYear: Int,
        @Query("fromMonth") fromMonth: Int,
        @Query("toYear") toYear: Int,
        @Query("toMonth") toMonth: Int
    ): Response<Reports>

    /**
     * Both driver and vehicle are required path segments here, unlike the list calls where
     * vehicleId is an optional query value.
     */
    @GET("driversjournal/reports/driver/{driverId}/vehicle/{vehicleId}/todo")
    suspend fun getTodo(
        @Header("Content-Type") accept: String,
        @Path("driverId") driverId: String,
        @Path("vehicleId") vehicleId: String
    ): Response<ReportsPending>

    /**
     * Has no vehicle or paging filters; only the year/month range narrows the result.
     */
    @GET("driversjournal/congestions/driver/{driverId}")
    suspend fun getCongestions(
        @Header("Content-Type") accept: String,
        @Path("driverId") driverId: String,
        @Query("fromYear") fromYear: Int,
        @Query("fromMonth") fromMonth: Int,
        @Query("toYear") toYear: Int,
        @Query("toMonth") toMonth: Int
    ): Response<List<CongestionTax>>

    /**
     * Mirrors getCongestions in its parameters, returning infrastructure entries for the same kind
     * of range.
     */
    @GET("driversjournal/infrastructures/driver/{driverId}")
    suspend fun getInfrastructures(
        @Header("Content-Type") accept: String,
        @Path("driverId") driverId: String,
        @Query("fromYear") fromYear: Int,
        @Query("fromMonth") fromMonth: Int,
        @Query("toYear") toYear: Int,
        @Query("toMonth") toMonth: Int
    ): Response<List<InfrastructureTax>>

    /**
     * Response<Void?> means only the status code matters; body() is null even on success.
     */
    @POST("driversjournal/mileages/driver/{driverId}/vehicle/{vehicleId}/entries")
    suspend fun postMileages(
        @Header("Content-Type") accept: String,
        @Path("driverId") driverId: String,
        @Path("vehicleId") vehicleId: String,
        @Body entries: List<MileageEntry>
    ): Response<Void?>

    /**
     * Posts the submitted congestion entries as a JSON list; success is judged by status alone.
     */
    @POST("driversjournal/congestions/driver/{driverId}/entries")
    suspend fun postCongestions(
        @Header("Content-Type") accept: String,
        @Path("driverId") driverId: String,
        @Body entries: List<CongestionSubmitEntry>
    ): Response<Void?>

    /**
     * Posts the infrastructure entries as a JSON list, reporting back through the status code
     * only.
     */
    @POST("driversjournal/infrastructures/driver/{driverId}/entries")
    suspend fun postInfrastructures(
        @Header("Content-Type") accept: String,
        @Path("driverId") driverId: String,
        @Body entries: List<InfrastructureSubmitEntry>
    ): Response<Void?>

    /** End of Term flow etc. **/

    @POST("user/return-car")
    suspend fun sendEndOfTerm(@Body formData: EndOfTermRequestModel?): Response<Void?>

    /**
     * Unlike sendEndOfTerm, this returns a parsed purchase response that may be null.
     */
    @POST("user/purchase-car")
    suspend fun sendEndOfTermPurchaseCar(@Body formData: EndOfTermPurchaseCarRequestModel): Response<ApiPurchaseCarResponse?>

    /** Fuel cards and transactions */

    @GET("shellsmartpay/stations")
    suspend fun getSmartPayFuelStation(@Query("lat") lat: Double, @Query("lng") lng: Double): Response<List<FuelStationRaw>>

    /**
     * GET and POST share the cards path: this lists the cards, while addSmartPayFuelCard creates
     * one.
     */
    @GET("shellsmartpay/cards")
    suspend fun getSmartPayFuelCards(): Response<List<FuelCardRaw>>

    /**
     * Returns the created card parsed as FuelCardRaw.
     */
    @POST("shellsmartpay/cards")
    suspend fun addSmartPayFuelCard(@Body body: ApiSmartPayCardRequestBody): Response<FuelCardRaw>

    /**
     * The card path segment identifies which card to delete; the raw body is returned unparsed.
     */
    @DELETE("shellsmartpay/cards/{card}")
    suspend fun removeSmartPayFuelCard(@Path("card") card: String): Response<ResponseBody>

    /**
     * Starts a fueling transaction; getFuelTransactionStatus and cancelFuelingTransaction address
     * a transaction by id on the same base path.
     */
    @POST("shellsmartpay/fueling")
    suspend fun createFuelingTransaction(@Body body: ApiSmartPayFuelingRequestBody): Response<FuelingTransactionRaw>

    /**
     * Reads the current state of the transaction identified by transactionId.
     */
    @GET("shellsmartpay/fueling/{transactionId}")
    suspend fun getFuelTransactionStatus(@Path("transactionId") transactionId: String): Response<FuelingTransactionStatusRaw>

    /**
     * DELETE on the transaction path cancels it, and the reply body is left unparsed.
     */
    @DELETE("shellsmartpay/fueling/{transactionId}")
    suspend fun cancelFuelingTransaction(@Path("transactionId") transactionId: String): Response<ResponseBody>

    /** Export rides for driver's journal */

    @Streaming
    @Headers(value = ["Accept: application/octet-stream"])
    @POST("ride/export")
    suspend fun exportRides(@Body exportRidesWithMailDto: JsonObject?): Response<ResponseBody>

    /**
     * The hyphenated contract-number query is sent only when a value is given; the default null
     * omits it.
     */
    @GET("user/tyre-management")
    suspend fun tyreManagement(
        @Query("contract-number") contractNumber: String? = null
    ): Response<List<TyreQuota>>

    /**
     * Expense and service options both parse into the same ButtonListData shape.
     */
    @GET("expense-refund/expense-options")
    suspend fun getExpenseOptions(): Response<ButtonListData>

    /**
     * Parses into the same ButtonListData shape as getExpenseOptions, only from a different path.
     */
    @GET("service-request/service-options")
    suspend fun getServiceBookingOptions(): Response<ButtonListData>

}
