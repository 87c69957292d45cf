/*
 * OkHttp interceptor that stops a request before it is sent when MiscUtils reports no network,
 * throwing NoConnectivityException with the request URL.
 */
package com.sydadex.alphaguide.aladinservice.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sydadex.alphaguide.utils.MiscUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class ConnectivityInterceptor implements Interceptor {

    public Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;

    }

    @NotNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // Because the exception is an IOException, OkHttp reports it through its normal
        // request-failure path, so callers can handle it like any other network error.
        if (!MiscUtils.isNetworkAvailable(context)) {
            throw new NoConnectivityException(chain.request().url().toString());
        }

        return chain.proceed(chain.request());
    }
}
