/*
 * Wraps a layout whose root is itself a CustomCheckbox, so bind performs no child lookups and both
 * fields refer to the same object. inflate creates the view and passes it to bind.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.view.CustomCheckbox;

public final class FormCheckboxBinding implements ViewBinding {
  @NonNull
  public final CustomCheckbox rootView;

  @NonNull
  public final CustomCheckbox formCheckbox;

  public FormCheckboxBinding(@NonNull CustomCheckbox rootView, @NonNull CustomCheckbox formCheckbox) {
    this.rootView = rootView;
    this.formCheckbox = formCheckbox;
  }

  @Override
  @NonNull
  public CustomCheckbox getRoot() {
    return rootView;
  }

  @NonNull
  public static FormCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormCheckboxBinding bind(@NonNull View rootView) {
    // Explicit check because no lookup here would dereference rootView; without it, a null would
    // be cast and stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the checkbox; a root of another type throws ClassCastException here.
    CustomCheckbox formCheckbox = (CustomCheckbox) rootView;

    return new FormCheckboxBinding((CustomCheckbox) rootView, formCheckbox);
  }
}
