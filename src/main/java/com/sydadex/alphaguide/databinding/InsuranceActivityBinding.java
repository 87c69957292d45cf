/*
 * Binds the insurance_activity layout to typed fields. inflate builds the view tree from the
 * layout resource, then bind looks up the two required children by id and wraps them, with the
 * root, in an immutable holder. If either child is missing, bind throws a NullPointerException
 * naming that resource, so a binding returned by bind or inflate has every field set.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.AlphaBar;

public final class InsuranceActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AlphaBar alphaBar;

  @NonNull
  public final FrameLayout insuranceFragmentContainer;

  public InsuranceActivityBinding(@NonNull RelativeLayout rootView, @NonNull AlphaBar alphaBar,
      @NonNull FrameLayout insuranceFragmentContainer) {
    this.rootView = rootView;
    this.alphaBar = alphaBar;
    this.insuranceFragmentContainer = insuranceFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root; parent still supplies layout parameters. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.insurance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceActivityBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that failed to resolve.
    int id;
    missingId: {
      id = R.id.alpha_bar;
      AlphaBar alphaBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaBar == null) {
        break missingId;
      }

      id = R.id.insurance_fragment_container;
      FrameLayout insuranceFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (insuranceFragmentContainer == null) {
        break missingId;
      }

      return new InsuranceActivityBinding((RelativeLayout) rootView, alphaBar,
          insuranceFragmentContainer);
    }
    // Reached only through a break. id names the first lookup that failed, in check order; for
    // example, a missing container gives the full name of insurance_fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
