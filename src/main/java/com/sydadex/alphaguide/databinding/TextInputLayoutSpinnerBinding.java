/*
 * Gives typed access to the text_input_layout_spinner layout, which is a LinearLayout root holding
 * a Spinner and a TextView. The inflate overloads build the tree and pass its root to bind. bind
 * finds both children by ID, then returns the binding or throws naming the first absent one.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class TextInputLayoutSpinnerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner textInputLayoutSpinnerSpinner;

  @NonNull
  public final TextView textInputLayoutSpinnerTextview;

  /**
   * Stores the views as given. bind supplies views found under the same root.
   */
  public TextInputLayoutSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner textInputLayoutSpinnerSpinner,
      @NonNull TextView textInputLayoutSpinnerTextview) {
    this.rootView = rootView;
    this.textInputLayoutSpinnerSpinner = textInputLayoutSpinnerSpinner;
    this.textInputLayoutSpinnerTextview = textInputLayoutSpinnerTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputLayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputLayoutSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.text_input_layout_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputLayoutSpinnerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The spinner is looked up first, so if both children are absent it is the one named.
      id = R.id.text_input_layout_spinner_spinner;
      Spinner textInputLayoutSpinnerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSpinnerSpinner == null) {
        break missingId;
      }

      id = R.id.text_input_layout_spinner_textview;
      TextView textInputLayoutSpinnerTextview = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutSpinnerTextview == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, and a root that is not a LinearLayout
      // then fails with ClassCastException.
      return new TextInputLayoutSpinnerBinding((LinearLayout) rootView,
          textInputLayoutSpinnerSpinner, textInputLayoutSpinnerTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
