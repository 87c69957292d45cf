/*
 * Abstract source of button data plus the login and contract checks ButtonListPresenter uses to
 * pick what to show. Subclasses supply only the getButtons request. Login, market and persisted
 * flags come from SettingsUtils through the stored context, while contract state comes from the
 * user repository. The repositories are Koin lazies, resolved on the first getValue call rather
 * than at construction. getErrorMessage and hasTheUserJustUpdatedTheApp combine these sources into
 * the decisions the presenter needs.
 */
package com.sydadex.alphaguide.common.buttonlist;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.aladinservice.api.AladinApiClient;
import com.sydadex.alphaguide.common.Market;
import com.sydadex.alphaguide.data.MyAlphabetContract;
import com.sydadex.alphaguide.repository.user.UserRepositoryContract;
import com.sydadex.alphaguide.utils.SettingsUtils;

import io.reactivex.Single;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

public abstract class ButtonListDataManager {

    public final Context context;
    /**
     * KoinJavaComponent.inject returns a Lazy, so the lookup happens on the first getValue, not
     * when the manager is built.
     */
    public Lazy<UserRepositoryContract> userRepository = KoinJavaComponent.inject(UserRepositoryContract.class);
    public Lazy<MyAlphabetContract> myAlphabetContract = KoinJavaComponent.inject(MyAlphabetContract.class);

    public ButtonListDataManager(Context context) {
        this.context = context;
    }

    @NonNull
    public String getErrorMessage(@Nullable Throwable error, @NonNull String defaultErrorMessage) {
        // TextUtils.isEmpty is true for both null and "", so either result falls back to the
        // default; the presenter passes "" so that an empty return means no message.
        String errorMessage = AladinApiClient.getErrorMessage(error);
        if (TextUtils.isEmpty(errorMessage)) {
            return defaultErrorMessage;
        }
        return errorMessage;
    }

    public abstract Single<Response<ButtonListData>> getButtons();

    public boolean isLoggedIn() {
        return SettingsUtils.isLoggedIn(context);
    }

    public boolean isContractConnected() {
        // Called from checkContractState each time the view is shown.
        return userRepository.getValue().hasConnectedContractSynchronous();
    }

    public boolean isContractLoaded() {
        return userRepository.getValue().hasConnectedContractSynchronous();
    }

    public Market getMarket() {
        return SettingsUtils.getMarket(this.context);
    }

    public boolean hasTheUserJustUpdatedTheApp() {
        // Example: logged in with no persisted "contractConnected" entry gives true, and the
        // presenter then loads buttons instead of checking the contract.
        return isLoggedIn() && contractConnectedValueNotSet();
    }

    public final boolean contractConnectedValueNotSet() {
        return !SettingsUtils.hasPersistentData(context, "contractConnected");
    }
}
