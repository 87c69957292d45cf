/*
 * Wraps the form_spinner layout, whose only view is a CustomSpinner that serves as both the root
 * and the single named item, so rootView and formSpinnerItem hold the same object. Callers either
 * inflate the layout through one of the two inflate methods, both of which end in bind, or pass an
 * already inflated view straight to bind.
 */
package com.sydadex.alphaguide.databinding;

import com.sydadex.alphaguide.R;

/**
 * A view binding for the form_spinner layout.
 */
public final class FormSpinnerBinding implements androidx.viewbinding.ViewBinding {
  /**
   * A reference to the top-level view in the layout file.
   */
  @androidx.annotation.NonNull
  public final com.sydadex.alphaguide.common.view.CustomSpinner rootView;

  @androidx.annotation.NonNull
  public final com.sydadex.alphaguide.common.view.CustomSpinner formSpinnerItem;

  public FormSpinnerBinding(
      @androidx.annotation.NonNull com.sydadex.alphaguide.common.view.CustomSpinner rootView,
      @androidx.annotation.NonNull com.sydadex.alphaguide.common.view.CustomSpinner formSpinnerItem
  ) {
    this.rootView = rootView;
    this.formSpinnerItem = formSpinnerItem;
  }

  @Override
  @androidx.annotation.NonNull
  public com.sydadex.alphaguide.common.view.CustomSpinner getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FormSpinnerBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater
  ) {
    // Inflates with no parent and without attaching, so the spinner gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FormSpinnerBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent
  ) {
    android.view.View root = inflater.inflate(R.layout.form_spinner, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FormSpinnerBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // The NonNull annotation does not stop a null at run time, so this test turns a null into an
    // exception whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root view is the spinner itself.
    com.sydadex.alphaguide.common.view.CustomSpinner formSpinnerItem = (com.sydadex.alphaguide.common.view.CustomSpinner) rootView;

    // A root that is not a CustomSpinner fails this cast with ClassCastException.
    return new FormSpinnerBinding((com.sydadex.alphaguide.common.view.CustomSpinner) rootView, formSpinnerItem);
  }
}
