/*
 * Binds the insurance_loading layout, whose LinearLayout root must contain one LoadingSpinner
 * child. The two inflate forms create the tree from the layout resource and defer to bind. bind
 * finds the spinner by id and returns a holder, or throws with the missing id's name.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;

public final class InsuranceLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoadingSpinner insuranceLoadingSpinner;

  public InsuranceLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingSpinner insuranceLoadingSpinner) {
    this.rootView = rootView;
    this.insuranceLoadingSpinner = insuranceLoadingSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root. When attachment is asked for,
    // addView does it here, which needs a non-null parent.
    View root = inflater.inflate(R.layout.insurance_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceLoadingBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that failed to resolve.
    int id;
    missingId: {
      id = R.id.insurance_loading_spinner;
      LoadingSpinner insuranceLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (insuranceLoadingSpinner == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new InsuranceLoadingBinding((LinearLayout) rootView, insuranceLoadingSpinner);
    }
    // Reached only when the spinner lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
