/*
 * Gives typed access to the views of the terms_checkbox_and_text layout, which is a
 * ConstraintLayout root with a checkbox and its label. Both inflate overloads build the view tree
 * and pass it to bind. bind finds each child by ID, then either returns a binding or throws naming
 * the first absent view.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class TermsCheckboxAndTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root itself.
   */
  @NonNull
  public final ConstraintLayout checkGroup;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView checkboxText;

  public TermsCheckboxAndTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout checkGroup, @NonNull CheckBox checkbox,
      @NonNull TextView checkboxText) {
    this.rootView = rootView;
    this.checkGroup = checkGroup;
    this.checkbox = checkbox;
    this.checkboxText = checkboxText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TermsCheckboxAndTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TermsCheckboxAndTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.terms_checkbox_and_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TermsCheckboxAndTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // first.
      ConstraintLayout checkGroup = (ConstraintLayout) rootView;

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_text;
      TextView checkboxText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxText == null) {
        break missingId;
      }

      return new TermsCheckboxAndTextBinding((ConstraintLayout) rootView, checkGroup, checkbox,
          checkboxText);
    }
    // Only reached by break, with id holding the first failed lookup. If both children are absent,
    // checkbox is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
