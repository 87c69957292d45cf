/*
 * Collects a vehicle make and number in two text fields and keeps the confirm button enabled only
 * while both are non-empty. On confirm it pops itself off the back stack and hands both values,
 * with the caravan category, to the host activity. The host is taken as an InsuranceInteractor
 * when attached. The view binding exists only from onCreateView until onDestroyView, so every
 * method that reads it must run between those two.
 */
package com.sydadex.alphaguide.insurance;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sydadex.alphaguide.databinding.InsuranceAdditionalInformationBinding;

import org.jetbrains.annotations.NotNull;

public class AdditionalInformationFragment extends Fragment {

    public InsuranceInteractor insuranceInteractor;
    public InsuranceAdditionalInformationBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // InsuranceInteractor.
        insuranceInteractor = (InsuranceInteractor) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = InsuranceAdditionalInformationBinding.inflate(inflater, container, false);
        // One watcher is shared by both fields, and only afterTextChanged acts, so the button is
        // re-evaluated after every edit to either field.
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                syncConfirmButton();
            }
        };
        binding.insuranceAdditionalInformationMake.addTextChangedListener(watcher);
        binding.insuranceAdditionalInformationNumber.addTextChangedListener(watcher);
        return binding.getRoot();
    }

    /**
     * Reads binding, which is null after onDestroyView, so this may only be called while the view
     * exists.
     */
    public final void syncConfirmButton() {
        binding.insuranceAdditionalInformationConfirm.setEnabled(!binding.insuranceAdditionalInformationMake.getText().isEmpty() && !binding.insuranceAdditionalInformationNumber.getText().isEmpty());
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.insuranceAdditionalInformationConfirm.setOnClickListener(view1 -> onConfirmClicked());
        // Sets the initial state before any text change fires the watcher, so the button starts
        // disabled while both fields are empty.
        syncConfirmButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy while the fragment object itself may
        // stay on the back stack.
        binding = null;
    }

    private void onConfirmClicked() {
        // The pop is queued before the host navigates on, so going back from the next screen does
        // not return to this form.
        getFragmentManager().popBackStack();
        insuranceInteractor.gotoInsuranceLoading(binding.insuranceAdditionalInformationNumber.getText(), VehicleCategory.CARAVAN.toString(), binding.insuranceAdditionalInformationMake.getText());
    }

}
