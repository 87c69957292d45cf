/*
 * Creates one OkHttp client and one Retrofit instance per process, and every service from
 * buildService shares them. Converters are tried in the order they were added, so scalars handles
 * String and primitive bodies and Gson parses everything else as JSON.
 */
package com.sydadex.alphaguide.licensecheck.api

import com.sydadex.alphaguide.aladinservice.api.backendUrl
import com.sydadex.alphaguide.utils.logDebug
import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Logger
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ServiceBuilder {

    /**
     * Declared before retrofit because properties in an object initialize in order and retrofit
     * reads this one.
     */
    private val client = buildClient()
    private val retrofit = Retrofit.Builder()
        .baseUrl(backendUrl("https://service.example/"))
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build()

    fun buildService(): EflotteService = retrofit.create(EflotteService::class.java)

    /**
     * Read and write each fail after five minutes without data moving on the connection.
     */
    fun buildClient(): OkHttpClient = OkHttpClient
        .Builder()
        .readTimeout(5, TimeUnit.MINUTES)
        .writeTimeout(5, TimeUnit.MINUTES)
        .apply {
            // Also logs each request as an equivalent curl command through logDebug.
            val curlInterceptor = CurlInterceptor(object : Logger {
                override fun log(message: String) {
                    logDebug("Ok2Curl", message)
                }
            })
            addInterceptor(curlInterceptor)

            val logging = HttpLoggingInterceptor()
            // BODY level logs full headers and bodies, including uploaded multipart content.
            logging.level = HttpLoggingInterceptor.Level.BODY
            addInterceptor(logging)
        }
        .build()
}
