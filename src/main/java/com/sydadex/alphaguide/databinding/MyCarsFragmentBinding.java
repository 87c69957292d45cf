/*
 * Binds the my_cars_fragment layout to typed fields for its RelativeLayout root, a ComposeView, a
 * RelativeLayout and a ListView. Callers inflate the layout, with or without a parent, or hand an
 * existing root to bind. bind resolves the three children in a fixed order, starting with the
 * ComposeView. The first child it cannot find ends the lookup with an exception naming that id, so
 * later children are not checked.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class MyCarsFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ComposeView myCarsComposeviewCarList;

  @NonNull
  public final RelativeLayout myCarsFragmentLayoutEmpty;

  @NonNull
  public final ListView myCarsFragmentList;

  public MyCarsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView myCarsComposeviewCarList,
      @NonNull RelativeLayout myCarsFragmentLayoutEmpty, @NonNull ListView myCarsFragmentList) {
    this.rootView = rootView;
    this.myCarsComposeviewCarList = myCarsComposeviewCarList;
    this.myCarsFragmentLayoutEmpty = myCarsFragmentLayoutEmpty;
    this.myCarsFragmentList = myCarsFragmentList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCarsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent LayoutParams and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCarsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent only shapes the root's LayoutParams; whether it is added to the
    // parent is decided by attachToParent below.
    View root = inflater.inflate(R.layout.my_cars_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCarsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Example: if only my_cars_fragment_list is missing, the first two lookups succeed, id ends as
    // R.id.my_cars_fragment_list, and the error names that resource.
    missingId: {
      id = R.id.my_cars_composeview_car_list;
      ComposeView myCarsComposeviewCarList = ViewBindings.findChildViewById(rootView, id);
      if (myCarsComposeviewCarList == null) {
        break missingId;
      }

      id = R.id.my_cars_fragment_layout_empty;
      RelativeLayout myCarsFragmentLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (myCarsFragmentLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.my_cars_fragment_list;
      ListView myCarsFragmentList = ViewBindings.findChildViewById(rootView, id);
      if (myCarsFragmentList == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; the three found children are passed in
      // declaration order.
      return new MyCarsFragmentBinding((RelativeLayout) rootView, myCarsComposeviewCarList,
          myCarsFragmentLayoutEmpty, myCarsFragmentList);
    }
    // getResourceName gives the full resource name, so the exception says which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
