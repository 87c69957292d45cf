/*
 * Screen where the user marks driver, passenger and third party as injured or not. The three
 * spinners get the same options, are preselected from the stored report, and stay hidden until the
 * damage report model says which to show. Done writes the three selections into the report in one
 * transaction and then asks the host to close.
 */
package com.sydadex.alphaguide.damagereport;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.databinding.DamageReportInjuriesFragmentBinding;

import io.reactivex.disposables.CompositeDisposable;

import org.jetbrains.annotations.NotNull;

/**
 * Allows the user to select people that were harmed in the accident
 */
public class InjuriesFragment extends DamageReportFragment {

    public static final String TAG = "InjuriesFragment";
    public DamageReportInjuriesFragmentBinding binding;

    // Members
    // -------

    public final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Loads the report here because onViewCreated reads it right after.
        onRestoreInstanceState(savedInstanceState);
        binding = DamageReportInjuriesFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Position 1 of these options means injured and position 0 not injured; saving uses the
        // same mapping.
        binding.damageReportInjuriesFragmentSpinnerDriver.addItems(getContext().getResources().getStringArray(R.array.damagereport_injury_picker_options));
        binding.damageReportInjuriesFragmentSpinnerPassenger.addItems(getContext().getResources().getStringArray(R.array.damagereport_injury_picker_options));
        binding.damageReportInjuriesFragmentSpinnerOther.addItems(getContext().getResources().getStringArray(R.array.damagereport_injury_picker_options));

        // For example a stored driverInjured of true selects position 1.
        binding.damageReportInjuriesFragmentSpinnerDriver.setSelection(report.isDriverInjured() ? 1 : 0);
        binding.damageReportInjuriesFragmentSpinnerPassenger.setSelection(report.isPassengerInjured() ? 1 : 0);
        binding.damageReportInjuriesFragmentSpinnerOther.setSelection(report.isThirdPartyInjured() ? 1 : 0);

        // hide fields until we get response from the request damagereport config.
        binding.damageReportInjuriesFragmentSpinnerDriver.setVisibility(View.GONE);
        binding.damageReportInjuriesFragmentSpinnerPassenger.setVisibility(View.GONE);
        binding.damageReportInjuriesFragmentSpinnerOther.setVisibility(View.GONE);

        binding.damageReportInjuriesButtonDone.setOnClickListener(v -> onDoneClicked());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed on each resume and cleared in onPause; on success each spinner is shown only
        // if the model enables its field key.
        disposables.add(damageReportInteractor.getDamageReportModel().subscribe(
                damageReportModel -> {
                    binding.damageReportInjuriesFragmentSpinnerDriver.setVisibility(damageReportModel.shouldShowField("driverInjured") ? View.VISIBLE : View.GONE);
                    binding.damageReportInjuriesFragmentSpinnerPassenger.setVisibility(damageReportModel.shouldShowField("passengerInjured") ? View.VISIBLE : View.GONE);
                    binding.damageReportInjuriesFragmentSpinnerOther.setVisibility(damageReportModel.shouldShowField("thirdPartyInjured") ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    // On error the spinners stay hidden and only a debug log is written.
                    Log.d(TAG, "Unhandled corner case: No damageReportModel available.");
                }
        ));
        damageReportInteractor.setActionbarTitle(getString(R.string.damagereport_injuredparties_title));
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    private void onDoneClicked() {
        // The Runnable form commits even if a setter throws. Any position other than 1 is saved as
        // not injured.
        super.applyWithinRealmTransaction(() -> {
            report.setDriverInjured(binding.damageReportInjuriesFragmentSpinnerDriver.getSelectedItemPosition() == 1);
            report.setPassengerInjured(binding.damageReportInjuriesFragmentSpinnerPassenger.getSelectedItemPosition() == 1);
            report.setThirdPartyInjured(binding.damageReportInjuriesFragmentSpinnerOther.getSelectedItemPosition() == 1);
        });
        // Runs after the transaction has committed and its Realm is closed.
        damageReportInteractor.close();
    }

}
