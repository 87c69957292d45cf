/*
 * Shows the feedback confirmation screen and hands its done button to the host activity. The host
 * is taken as a FeedbackInteractor when the fragment attaches, and a tap on the button calls its
 * done() method.
 */
package com.sydadex.alphaguide.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sydadex.alphaguide.databinding.FeedbackConfirmationBinding;

import org.jetbrains.annotations.NotNull;

public class FeedbackConfirmationFragment extends Fragment {

    public FeedbackConfirmationBinding binding;
    public FeedbackInteractor feedbackInteractor;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException at attach time if the host context does not implement
        // FeedbackInteractor.
        this.feedbackInteractor = (FeedbackInteractor) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves adding the inflated root to the container to the fragment manager,
        // which inserts the returned view itself.
        this.binding = FeedbackConfirmationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.feedbackDoneButton.setOnClickListener(view1 -> onDoneClicked());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment holding the old view hierarchy after it is gone;
        // binding is null until the next onCreateView.
        this.binding = null;
    }

    private void onDoneClicked() {
        feedbackInteractor.done();
    }
}
