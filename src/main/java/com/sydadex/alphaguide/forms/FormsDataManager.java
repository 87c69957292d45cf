/*
 * Contract the forms presenter uses to load and submit form data over the network and to read user
 * details for prefilling form fields. Network calls return RxJava Singles wrapping Retrofit
 * responses, and the user getters return plain strings.
 */
package com.sydadex.alphaguide.forms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.forms.model.FormData;

import io.reactivex.Single;

import retrofit2.Response;

public interface FormsDataManager {

    public Single<Response<FormData>> getFormData(String url);

    public Single<Response<Void>> submitForm(String url, Object dataBody);

    /**
     * Must return a non-null message, using defaultErrorMessage when nothing better can be taken
     * from the throwable.
     */
    @NonNull
    String getErrorMessage(@Nullable Throwable throwable, @NonNull String defaultErrorMessage);

    String getUserFullName();
    String getUserLicensePlate();
    String getUserVIN();
    String getUserContractNumber();
    String getUserEmail();
}
