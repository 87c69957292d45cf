/*
 * Wraps the discover_alphaguide_fragment layout, whose only typed reference is its
 * ConstraintLayout root, so bind looks up no children and just checks and casts the view.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydadex.alphaguide.R;

public final class DiscoverAlphaguideFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DiscoverAlphaguideFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverAlphaguideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverAlphaguideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_alphaguide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverAlphaguideFragmentBinding bind(@NonNull View rootView) {
    // With no child views to look up, a null root is the only failure checked, reported with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root must be a ConstraintLayout or this cast throws a ClassCastException.
    return new DiscoverAlphaguideFragmentBinding((ConstraintLayout) rootView);
  }
}
