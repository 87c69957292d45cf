/*
 * Wraps a layout whose root is a single TextView, giving typed access to it through rootView and
 * getRoot. inflate builds the view and hands it to bind, which wraps the root.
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

public final class FragmentMarketSelectorItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public FragmentMarketSelectorItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout parameters. Attaching happens below, so the
    // same bind path runs either way.
    View root = inflater.inflate(R.layout.fragment_market_selector_item, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketSelectorItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new FragmentMarketSelectorItemBinding((TextView) rootView);
  }
}
