package com.sydadex.alphaguide.aladinservice.api

import android.content.Context
import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import java.util.Locale
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the Retrofit services. V1 services (getV1Service, getV1FormsService) use the V1 host with
 * the given auth interceptor and send language and market as Accept-Language; V2 services
 * (getBaseService, getFormsService) take their base URL, interceptors and token authenticator.
 */
object AladinApiClient {

    private const val V1_BASE_URL = "https://prd.v1.backend.example/api/"
    private const val DEMO_AUTH_TOKEN = "demoToken"

    private var demoMode = false
    private var aladinServiceMarket = ""
    private var aladinServiceLanguage = Locale.getDefault().language

    /** Set by the application at start: every client built after it fails offline calls with NoConnectivityException. */
    var context: Context? = null

    @JvmStatic
    fun isDemoMode(): Boolean = demoMode

    @JvmStatic
    fun setDemoMode(demoMode: Boolean) {
        this.demoMode = demoMode
    }

    /**
     * The demo service's V1 interceptor sends the stored auth token: demo mode stores the demo
     * account's token, as the welcome screen's demo mode does (SettingsRepository.enableDemoMode).
     * Leaving demo mode drops it, so the logout that follows goes out with the user's own sign-in.
     */
    @JvmStatic
    fun updateCredentials(demoMode: Boolean) {
        KoinJavaComponent.get<AuthenticationTokenContract>(AuthenticationTokenContract::class.java)
            .storeAuthToken(if (demoMode) DEMO_AUTH_TOKEN else "")
    }

    @JvmStatic
    fun getCurrentMarketIdentifier(): String = aladinServiceMarket

    @JvmStatic
    fun setAladinServiceMarket(market: String) {
        aladinServiceMarket = market
    }

    fun getAladinServiceLanguage(): String = aladinServiceLanguage

    fun setAladinServiceLanguage(language: String) {
        aladinServiceLanguage = language
    }

    /** The "reason" of an HTTP error body, else the throwable's message. */
    @JvmStatic
    fun getErrorMessage(throwable: Throwable?): String? {
        if (throwable is HttpException) {
            return getErrorReasonFromResponse(throwable.response()?.errorBody()?.string())
        }
        return throwable?.message
    }

    fun <T> getV1Service(serviceClass: Class<T>, interceptor: Interceptor, market: String, language: String): T {
        val locale = listOf(language, market).filter { it.isNotEmpty() }.joinToString("-")
        val languageInterceptor = Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Accept-Language", locale).build())
        }
        return getBaseService(V1_BASE_URL, serviceClass, listOf(interceptor, languageInterceptor))
    }

    fun <T> getV1FormsService(serviceClass: Class<T>, interceptor: Interceptor, market: String, language: String): T =
        getV1Service(serviceClass, interceptor, market, language)

    fun <T> getBaseService(
        baseUrl: String,
        serviceClass: Class<T>,
        interceptors: List<Interceptor> = emptyList(),
        tokenInterceptor: Authenticator? = null
    ): T {
        val client = OkHttpClient.Builder().apply {
            context?.let { addInterceptor(ConnectivityInterceptor(it)) }
            interceptors.forEach { addInterceptor(it) }
            tokenInterceptor?.let { authenticator(it) }
        }.build()
        return Retrofit.Builder()
            .baseUrl(backendUrl(baseUrl))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(serviceClass)
    }

    fun <T> getFormsService(
        baseUrl: String,
        serviceClass: Class<T>,
        interceptors: List<Interceptor>,
        authenticator: Authenticator
    ): T = getBaseService(baseUrl, serviceClass, interceptors, authenticator)
}
