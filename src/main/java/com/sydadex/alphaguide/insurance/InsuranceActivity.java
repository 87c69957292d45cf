/*
 * Hosts the insurance card flow in one fragment container and serves as the navigation callback
 * for its fragments. initFragment picks the starting screen from the stored contract data:
 * contract loading when nothing is cached, a denial screen when the contract is missing or not
 * qualified, and vehicle type selection otherwise. A logged-out user gets no screen at all.
 * Starting screens replace the container without a back stack entry, while later steps go through
 * gotoFragment(Fragment), which adds one. gotoInsuranceLoading builds the card request from the
 * contract number and the vehicle details before it shows the loading screen.
 */
package com.sydadex.alphaguide.insurance;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sydadex.alphaguide.aladinservice.model.ImicCardRequestModel;
import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel;
import com.sydadex.alphaguide.base.BaseActivity;
import com.sydadex.alphaguide.data.DataManager;
import com.sydadex.alphaguide.databinding.InsuranceActivityBinding;
import com.sydadex.alphaguide.myalphabet.ContractLoadingFragment;
import com.sydadex.alphaguide.utils.SettingsUtils;

import dagger.android.AndroidInjection;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class InsuranceActivity extends BaseActivity implements InsuranceInteractor, ContractLoadingFragment.ContractLoadedListener {

    public InsuranceActivityBinding binding;
    /**
     * Resolved lazily through Koin; getValue() is called again each time the stored contract data
     * is needed.
     */
    public Lazy<DataManager> dataManager = KoinJavaComponent.inject(DataManager.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = InsuranceActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs only on a fresh start. After recreation the fragment manager restores the current
        // fragment itself, and replacing it here would reset the flow.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    private void initFragment() {
        MyAlphabetModel myAlphabetModel = dataManager.getValue().getMyAlphabetData();
        // A logged-out user only gets a log entry, and the container stays empty.
        if (!SettingsUtils.isLoggedIn(this)) {
            Log.d("InsuranceActivity", "User is not logged in");
        } else if (myAlphabetModel == null) {
            gotoFragment(ContractLoadingFragment.newInstance(), false);
        } else if (myAlphabetModel.getContract() == null || !myAlphabetModel.getContract().getQualifiedForInsuranceCard()) {
            gotoFragment(new InsuranceDeniedFragment(), false);
        } else {
            gotoFragment(new SelectVehicleTypeFragment(), false);
        }
    }

    private void gotoFragment(Fragment fragment) {
        gotoFragment(fragment, true);
    }

    /**
     * Starting screens pass false so that back leaves the activity instead of popping to an empty
     * container.
     */
    private void gotoFragment(Fragment fragment, boolean addToBackstack) {
        FragmentTransaction transaction = this.getSupportFragmentManager()
                .beginTransaction().replace(com.sydadex.alphaguide.R.id.insurance_fragment_container, fragment);
        if (addToBackstack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void gotoAdditionalInformation() {
        gotoFragment(new AdditionalInformationFragment());
    }

    @Override
    public void gotoInsuranceLoading(@NonNull String licensePlate, @NonNull String vehicleType, @NonNull String make) {
        MyAlphabetModel myAlphabetModel = dataManager.getValue().getMyAlphabetData();
        // Missing contract data leads to the failure screen with a null message instead of the
        // loading screen.
        if (myAlphabetModel == null || myAlphabetModel.getContract() == null) {
            gotoInsuranceLoadingFailed(null);
            return;
        }

        String contractNumber = myAlphabetModel.getContract().getContractNumber();
        // TextUtils.isEmpty covers both a null and an empty contract number.
        if (TextUtils.isEmpty(contractNumber)) {
            gotoInsuranceLoadingFailed(null);
            return;
        }

        InsuranceLoadingFragment fragment = new InsuranceLoadingFragment();
        Bundle arguments = new Bundle();
        // The request bundles the contract number with the plate, vehicle type and make, and
        // reaches the loading fragment as a Serializable argument under "request_model".
        ImicCardRequestModel requestModel = new ImicCardRequestModel(contractNumber, licensePlate, vehicleType, make);
        arguments.putSerializable("request_model", requestModel);
        fragment.setArguments(arguments);
        gotoFragment(fragment);
    }

    @Override
    public void gotoInsuranceLoadingFailed(String errorMessage) {
        Fragment fragment = new InsuranceLoadingFailedFragment();
        Bundle args = new Bundle();
        // errorMessage may be null here, as it is when called from the contract checks above.
        args.putString("error_message", errorMessage);
        fragment.setArguments(args);
        gotoFragment(fragment);
    }

    @Override
    public void showSnackBarMessage(@Nullable View anchor, String message) {
        // Without an anchor view the message is dropped silently.
        if (anchor != null) {
            super.showSnackbarMessage(anchor, message);
        }
    }

    @Override
    public void onContractLoaded() {
        // Re-runs the start-screen decision now that contract data may be stored.
        initFragment();
    }

    @Override
    public void restartInsuranceFlow() {
        // The back stack is cleared before the start screen is chosen again, so back does not lead
        // into the abandoned flow.
        clearBackStack();
        initFragment();
    }

}
