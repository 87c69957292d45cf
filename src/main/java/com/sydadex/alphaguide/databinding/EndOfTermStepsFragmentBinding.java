/*
 * Wraps the end_of_term_steps_fragment layout so callers reach its checkbox, next button, recycler
 * view, title, subtitle and constraint layout through typed fields instead of repeated lookups.
 * Both inflate overloads end in bind. bind resolves each child id once and either returns a
 * complete instance or throws, so it never returns a partly bound one.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class EndOfTermStepsFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as the scroll view that bind casts the layout root to.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatCheckBox endOfTermStepCheckbox;

  @NonNull
  public final Button endOfTermStepNextButton;

  @NonNull
  public final RecyclerView endOfTermStepRecyclerView;

  @NonNull
  public final TextView endOfTermStepSubtitle;

  @NonNull
  public final TextView endOfTermStepTitle;

  @NonNull
  public final ConstraintLayout returnCarConstraint;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each one was
   * found.
   */
  public EndOfTermStepsFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatCheckBox endOfTermStepCheckbox, @NonNull Button endOfTermStepNextButton,
      @NonNull RecyclerView endOfTermStepRecyclerView, @NonNull TextView endOfTermStepSubtitle,
      @NonNull TextView endOfTermStepTitle, @NonNull ConstraintLayout returnCarConstraint) {
    this.rootView = rootView;
    this.endOfTermStepCheckbox = endOfTermStepCheckbox;
    this.endOfTermStepNextButton = endOfTermStepNextButton;
    this.endOfTermStepRecyclerView = endOfTermStepRecyclerView;
    this.endOfTermStepSubtitle = endOfTermStepSubtitle;
    this.endOfTermStepTitle = endOfTermStepTitle;
    this.returnCarConstraint = returnCarConstraint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfTermStepsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from the layout file alone and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndOfTermStepsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by the explicit addView below, so attachToParent true with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.end_of_term_steps_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfTermStepsFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Lookups run in a fixed order and stop at the first missing view, so only that one is
    // reported even if several are absent.
    missingId: {
      id = R.id.end_of_term_step_checkbox;
      AppCompatCheckBox endOfTermStepCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermStepCheckbox == null) {
        break missingId;
      }

      id = R.id.end_of_term_step_next_button;
      Button endOfTermStepNextButton = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermStepNextButton == null) {
        break missingId;
      }

      id = R.id.end_of_term_step_recyclerView;
      RecyclerView endOfTermStepRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermStepRecyclerView == null) {
        break missingId;
      }

      id = R.id.end_of_term_step_subtitle;
      TextView endOfTermStepSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermStepSubtitle == null) {
        break missingId;
      }

      id = R.id.end_of_term_step_title;
      TextView endOfTermStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (endOfTermStepTitle == null) {
        break missingId;
      }

      id = R.id.return_car_constraint;
      ConstraintLayout returnCarConstraint = ViewBindings.findChildViewById(rootView, id);
      if (returnCarConstraint == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type throws
      // ClassCastException here rather than a missing-id error.
      return new EndOfTermStepsFragmentBinding((NestedScrollView) rootView, endOfTermStepCheckbox,
          endOfTermStepNextButton, endOfTermStepRecyclerView, endOfTermStepSubtitle,
          endOfTermStepTitle, returnCarConstraint);
    }
    // Reached only through a break. The name has the form
    // "com.sydadex.alphaguide:id/end_of_term_step_title", which points the failure at the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
