/*
 * Wraps the generic_dropdown_item layout, whose root is a single TextView; inflate builds it, and
 * bind checks and casts that root. The binding exposes the same TextView twice, as rootView and as
 * genericDropdownItemTextview.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydadex.alphaguide.R;

public final class GenericDropdownItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * Same object as rootView, since the layout's text view is its root.
   */
  @NonNull
  public final TextView genericDropdownItemTextview;

  public GenericDropdownItemBinding(@NonNull TextView rootView,
      @NonNull TextView genericDropdownItemTextview) {
    this.rootView = rootView;
    this.genericDropdownItemTextview = genericDropdownItemTextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericDropdownItemBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null argument at run time, so this check fails fast with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done because the root is the text view; the cast throws ClassCastException if
    // it is not a TextView.
    TextView genericDropdownItemTextview = (TextView) rootView;

    return new GenericDropdownItemBinding((TextView) rootView, genericDropdownItemTextview);
  }
}
