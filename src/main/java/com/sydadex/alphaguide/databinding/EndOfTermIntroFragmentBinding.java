/*
 * Gives typed access to the end_of_term_intro_fragment layout: its NestedScrollView root and two
 * buttons, a step-next button and a take-over-car button. bind finds the two buttons in order and
 * constructs the binding only if both exist; otherwise it throws a NullPointerException naming the
 * first missing one. The inflate overloads create the tree and route its root through bind.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class EndOfTermIntroFragmentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button endOfTermIntroStepNextButton;

  @NonNull
  public final Button endOfTermIntroTakeOverCarButton;

  public EndOfTermIntroFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull Button endOfTermIntroStepNextButton, @NonNull Button endOfTermIntroTakeOverCarButton) {
    this.rootView = rootView;
    this.endOfTermIntroStepNextButton = endOfTermIntroStepNextButton;
    this.endOfTermIntroTakeOverCarButton = endOfTermIntroTakeOverCarButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfTermIntroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are dropped and
    // the caller is responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndOfTermIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root; the addView below performs the
    // attach separately when requested.
    View root = inflater.inflate(R.layout.end_of_term_intro_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfTermIntroFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If both buttons are missing, only end_of_term_intro_step_next_button is reported, because
    // the first failed lookup exits the block.
    missingId: {
      id = R.id.end_of_term_intro_step_next_button;
      Button endOfTermIntroStepNextButton = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermIntroStepNextButton == null) {
        break missingId;
      }

      id = R.id.end_of_term_intro_take_over_car_button;
      Button endOfTermIntroTakeOverCarButton = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermIntroTakeOverCarButton == null) {
        break missingId;
      }

      return new EndOfTermIntroFragmentBinding((NestedScrollView) rootView,
          endOfTermIntroStepNextButton, endOfTermIntroTakeOverCarButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
