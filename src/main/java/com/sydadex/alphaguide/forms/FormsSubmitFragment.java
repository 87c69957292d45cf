/*
 * Shows the final page of a form: a description text, plus either one Done button or a submit
 * button alongside a separate Done button. The two string resource ids arrive in the argument
 * Bundle written by createInstance and are read once the view exists. Done taps go to the host
 * activity through FormsInteractor, while submit taps are emitted on onSubmitBackButtonTapped for
 * the pager adapter to forward.
 */
package com.sydadex.alphaguide.forms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.buttonlist.FormsInteractor;
import com.sydadex.alphaguide.databinding.FormsSubmitPageBinding;

import io.reactivex.subjects.PublishSubject;

public class FormsSubmitFragment extends Fragment {

    public FormsInteractor formsInteractor;
    public FormsSubmitPageBinding binding;
    public final PublishSubject<Object> onSubmitBackButtonTapped = PublishSubject.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement FormsInteractor, otherwise this cast throws
        // ClassCastException.
        formsInteractor = (FormsInteractor) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = FormsSubmitPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps use binding, which is only set between onCreateView and onDestroyView.
        setDescriptionText();
        setupButtons();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the final screen each time this page becomes visible; hiding the page reports
        // nothing.
        if (isVisibleToUser) formsInteractor.onFinalScreen();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null; // Prevent leaking the binding
    }

    public final void setDescriptionText() {
        binding.formsSubmitDescription.setText(
                getActivity().getString(getArguments().getInt("submit_screen_description_key")));
    }

    public final void setupButtons() {
        int submitButtonText = getArguments().getInt("submit_screen_button_text_key");

        // An id of 0 marks a form with no separate submit action. createInstance(desc, 0) gives
        // one button reading generic_done that finishes the form, while any other id shows the
        // submit button with that text and the Done button beside it.
        if (submitButtonText == 0) {
            binding.formsSubmitButton.setOnClickListener(view -> onDoneClicked());
            binding.formsSubmitButton.setText(R.string.generic_done);
            binding.formsSubmitButton.setVisibility(View.VISIBLE);
        } else {
            // A fresh Object is emitted because subscribers care only that a tap happened, not
            // about its value.
            binding.formsSubmitButton.setOnClickListener(view -> onSubmitBackButtonTapped.onNext(new Object()));
            binding.formsSubmitButton.setText(submitButtonText);
            binding.formsSubmitButton.setVisibility(View.VISIBLE);
            binding.formsDoneButton.setOnClickListener(view -> onDoneClicked());
            binding.formsDoneButton.setVisibility(View.VISIBLE);
        }
    }

    private void onDoneClicked() {
        formsInteractor.done();
    }

    public static FormsSubmitFragment createInstance(
            @StringRes int submitDescriptionId, @StringRes int submitButtonTextId) {

        Bundle submitArgs = new Bundle();
        // These keys must match the ones read in setDescriptionText and setupButtons.
        submitArgs.putInt("submit_screen_description_key", submitDescriptionId);
        submitArgs.putInt("submit_screen_button_text_key", submitButtonTextId);
        FormsSubmitFragment submitFragment = new FormsSubmitFragment();
        submitFragment.setArguments(submitArgs);
        return submitFragment;
    }
}
