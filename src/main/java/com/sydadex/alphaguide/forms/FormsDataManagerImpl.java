/*
 * Backs the forms data contract with the forms REST API, a local mock, stored settings and the
 * cars repository. getFormData either calls the API through FormsAPIHelper or, when given a null
 * URL, switches the instance into mock mode and serves a bundled JSON form after a delay.
 * submitForm then reads that same flag, so the order of calls matters: once a mock form has been
 * loaded, submits on this instance are mocked too. The user getters read the stored account data
 * first and fall back to the first car or a persisted email.
 */
package com.sydadex.alphaguide.forms;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.aladinservice.api.AladinApiClient;
import com.sydadex.alphaguide.aladinservice.api.AladinFormsAPI;
import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel;
import com.sydadex.alphaguide.car.domain.CarContract;
import com.sydadex.alphaguide.forms.model.FormData;
import com.sydadex.alphaguide.utils.MiscUtils;
import com.sydadex.alphaguide.utils.SettingsUtils;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

/*package*/ class FormsDataManagerImpl implements FormsDataManager {

    /**
     * Resolved through Koin only on the first getValue() call, so no API instance is looked up
     * until a real network request is made.
     */
    public Lazy<AladinFormsAPI> aladinFormsAPILazy = KoinJavaComponent.inject(AladinFormsAPI.class);
    public final Context context;
    public final CarContract carsRepository;

    /**
     * Set only by getFormData and never reset, so after one mocked load every later submitForm on
     * this instance returns a fake success.
     */
    public boolean isMock = false;

    @Inject
    public FormsDataManagerImpl(Context context, CarContract carsRepository) {
        this.context = context;
        this.carsRepository = carsRepository;
    }

    @Override
    public Single<Response<FormData>> getFormData(String formDataGetUrl) {
        if (formDataGetUrl == null) {
            // A null URL selects the mock path; the form comes from
            // forms/form_data_all_items.json, emitted after a 500 ms timer.
            isMock = true;
            // hook up mocked data
            return Single.timer(500, TimeUnit.MILLISECONDS)
                    .map(aLong -> mockedFormDataAllItems());
        }

        FormsAPIHelper formsAPIHelper = new FormsAPIHelper(aladinFormsAPILazy.getValue());
        return formsAPIHelper.getFormData(formDataGetUrl);
    }

    @Override
    public Single<Response<Void>> submitForm(String formDataPostUrl, Object dataBody) {
        if (isMock) {
            // hook up mocked data
            return Single.timer(500, TimeUnit.MILLISECONDS)
                    .map(aLong -> Response.success(null));
        }
        FormsAPIHelper formsAPIHelper = new FormsAPIHelper(aladinFormsAPILazy.getValue());
        // The body is cast to JsonObject, so a dataBody of any other type throws
        // ClassCastException here before a request is built; the first argument is a fixed media
        // type string.
        return formsAPIHelper.submitFormData("application/bmw.aladin.server.v11+json", formDataPostUrl, (JsonObject) dataBody);
    }

    @Override
    @NonNull
    public String getErrorMessage(@Nullable Throwable throwable, @NonNull String defaultErrorMessage) {
        String errorMessage = AladinApiClient.getErrorMessage(throwable);
        // TextUtils.isEmpty treats both null and "" as empty, so either case yields
        // defaultErrorMessage.
        return (TextUtils.isEmpty(errorMessage)) ? defaultErrorMessage : errorMessage;
    }

    @Override
    public String getUserFullName() {
        MyAlphabetModel myAlphabetData = SettingsUtils.getMyAlphabetData();
        // Returns an empty string, not null, when no account data is stored.
        return (myAlphabetData == null) ? "" : myAlphabetData.getFullName();
    }

    @Override
    public String getUserLicensePlate() {
        String licensePlate = null;
        // Only the car at index 0 is used; with no cars the result is null.
        if (carsRepository.numCars() > 0) {
            licensePlate = carsRepository.getCar(0).getLicenseNumber();
        }
        return licensePlate;
    }

    @Override
    public String getUserVIN() {
        String vinNumber = null;
        // Same first-car rule as the license plate: null when the repository holds no cars.
        if (carsRepository.numCars() > 0) {
            vinNumber = carsRepository.getCar(0).getVinNumber();
        }
        return vinNumber;
    }

    @Override
    public String getUserContractNumber() {
        String contractNumber = null;
        MyAlphabetModel myAlphabetData = SettingsUtils.getMyAlphabetData();
        // Returns null when there is no account data, no contract, or an empty contract number.
        if (myAlphabetData == null) return contractNumber;
        if (myAlphabetData.getContract() != null && !TextUtils.isEmpty(myAlphabetData.getContract().getContractNumber())) {
            contractNumber = myAlphabetData.getContract().getContractNumber();
        }
        return contractNumber;
    }

    @Override
    public String getUserEmail() {
        String userEmail = null;
        MyAlphabetModel myAlphabetData = SettingsUtils.getMyAlphabetData();
        // A stored model with an empty email falls back to the persisted "userEmail" setting as
        // well, not only a missing model.
        if (myAlphabetData != null && !TextUtils.isEmpty(myAlphabetData.getEmail())) {
            userEmail = myAlphabetData.getEmail();
        } else {
            // fall back to the stored user email
            userEmail = SettingsUtils.getPersistentDataString(context, "userEmail");
        }

        return userEmail;
    }

    @NonNull
    public final Response<FormData> mockedFormDataAllItems() {
        // Parses the bundled asset into FormData and wraps it as a successful Response.
        return Response.success(MiscUtils.loadJson(FormData.class, "forms/form_data_all_items.json"));
    }
}
