/*
 * Builds a Retrofit service for the EMMA API on top of OkHttp and sends operations through it
 * asynchronously. The constructor sets up three things: a body-level logging interceptor, a
 * network interceptor that puts the apiUser and apiKey headers from EMMAConfig on each request,
 * and a Gson that uses the in-app response adapter. sendOperation enqueues one call and reports
 * the outcome to the given status handler, which the operation queue uses to decide what stays
 * queued.
 */
package io.emma.android.net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.emma.android.controllers.EMMAConfig;
import io.emma.android.interfaces.EMMAOperationStatusInterface;
import io.emma.android.model.internal.EMMAInAppResponse;
import io.emma.android.model.internal.EMMAOperation;
import io.emma.android.model.internal.EMMAOperationsResponse;
import io.emma.android.utils.EMMALog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EMMAApiClient {

    private final EMMAApiService service;

    public EMMAApiClient(final Context context) {
        // Every HTTP line, full bodies included, is handed to this logger, but it only writes when
        // EMMALog's level equals 2, so at any other level no traffic is printed.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@Nullable String message) {
                if (message != null && EMMALog.getLevel() == 2) {
                    EMMALog.d(message);
                }
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Both timeouts are 30 seconds; a call that exceeds either ends in onFailure below with
        // the timeout exception.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(chain -> {
                    // The credentials are read from EMMAConfig inside the interceptor, so each
                    // request carries the values current when it is sent rather than those at
                    // construction; the queue only sends once both are non-null.
                    Request original = chain.request();

                    Request.Builder requestBuilder = original.newBuilder()
                            .header("apiUser", EMMAConfig.getInstance(context).getApiUser())
                            .header("apiKey", EMMAConfig.getInstance(context).getApiKey())
                            .method(original.method(), original.body());

                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                });

        // The adapter lets in-app responses arrive as a number, an array of coupons or an object,
        // and date fields must match the pattern given here.
        Gson customGson = new GsonBuilder()
                .registerTypeAdapter(EMMAInAppResponse.class, new InAppResponseAdapter())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        // The base URL is read from EMMAConfig only once, so a later change needs a new client.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(customGson))
                .baseUrl(EMMAConfig.getInstance(context).getAPIUrl())
                .client(httpClient.build())
                .build();

        service = retrofit.create(EMMAApiService.class);
    }

    public synchronized void sendOperation(final EMMAOperation operation, final EMMAOperationStatusInterface operationCompletionHandler) {
        Call<EMMAOperationsResponse> call = service.sendOperation(operation);

        // enqueue returns at once and the callbacks run later on Retrofit's callback executor, so
        // synchronized here only guards the enqueue itself.
        call.enqueue(new Callback<EMMAOperationsResponse>() {
            @Override
            public void onResponse(@NonNull Call<EMMAOperationsResponse> call,
                                   @NonNull retrofit2.Response<EMMAOperationsResponse> responseServer) {
                // An HTTP code >= 500 or a parsed body with status >= 500 counts as a failure, and
                // the error passed is null. Any other response goes to onObjectsSent, even with a null body.
                if (responseServer.code() >= 500
                        || (responseServer.body() != null
                        && responseServer.body().status >= 500)) {
                    operationCompletionHandler.onObjectsFailed(operation, null);
                } else {
                    operationCompletionHandler.onObjectsSent(operation, responseServer.body());
                }
            }

            @Override
            public void onFailure(@NonNull Call<EMMAOperationsResponse> call,
                                  @NonNull Throwable error) {
                EMMALog.w("Error processing operation call");
                // Network errors, timeouts and TLS failures land here with their Throwable; the
                // queue checks it for SSLHandshakeException.
                operationCompletionHandler.onObjectsFailed(operation, error);
            }
        });
    }
}
