/*
 * Binds the damage_report_light_activity layout, rooted in a RelativeLayout, to its AlphaBar and a
 * FrameLayout container for fragments. inflate inflates the layout and passes the root to bind.
 * bind finds both views by id and builds the binding, or throws naming whichever of the two is
 * missing first.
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

public final class DamageReportLightActivityBinding implements ViewBinding {
  /**
   * Set by casting the view passed to bind, so any other root class makes bind throw a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AlphaBar alphaBar;

  @NonNull
  public final FrameLayout formsFragmentContainer;

  public DamageReportLightActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AlphaBar alphaBar, @NonNull FrameLayout formsFragmentContainer) {
    this.rootView = rootView;
    this.alphaBar = alphaBar;
    this.formsFragmentContainer = formsFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamageReportLightActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamageReportLightActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.damage_report_light_activity, parent, false);
    // An attachToParent of true with a null parent makes addView throw a NullPointerException, so
    // a parent must be given whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamageReportLightActivityBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Order matters for the message: if both views are missing, only alpha_bar is reported,
    // because the lookups stop at the first failure.
    missingId: {
      id = R.id.alpha_bar;
      AlphaBar alphaBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaBar == null) {
        break missingId;
      }

      id = R.id.forms_fragment_container;
      FrameLayout formsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (formsFragmentContainer == null) {
        break missingId;
      }

      return new DamageReportLightActivityBinding((RelativeLayout) rootView, alphaBar,
          formsFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
