/*
 * Wraps the generic_dropdown_header layout, whose root is itself a CheckedTextView with no child
 * views to look up, so bind only checks the root and casts it.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydadex.alphaguide.R;

public final class GenericDropdownHeaderBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView rootView;

  public GenericDropdownHeaderBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDropdownHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDropdownHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_dropdown_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDropdownHeaderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new GenericDropdownHeaderBinding((CheckedTextView) rootView);
  }
}
