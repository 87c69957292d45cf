/*
 * Binds the damage_report_activity layout: a RelativeLayout root holding an AlphaBar and a
 * FrameLayout container. The inflate overloads create the tree and pass it to bind. bind requires
 * both children, checking alpha_bar first, and throws naming the first one that is absent.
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

public final class DamageReportActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AlphaBar alphaBar;

  @NonNull
  public final FrameLayout damageReportFragmentContainer;

  public DamageReportActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AlphaBar alphaBar, @NonNull FrameLayout damageReportFragmentContainer) {
    this.rootView = rootView;
    this.alphaBar = alphaBar;
    this.damageReportFragmentContainer = damageReportFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DamageReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the root's layout_ attributes are not applied as
    // layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamageReportActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not the parent; a true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.damage_report_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DamageReportActivityBinding bind(@NonNull View rootView) {
    int id;
    // On break, id still holds the lookup that failed, which is the ID the message after the block
    // reports.
    missingId: {
      id = R.id.alpha_bar;
      AlphaBar alphaBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaBar == null) {
        break missingId;
      }

      id = R.id.damage_report_fragment_container;
      FrameLayout damageReportFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (damageReportFragmentContainer == null) {
        break missingId;
      }

      // The root is cast unchecked and must be a RelativeLayout.
      return new DamageReportActivityBinding((RelativeLayout) rootView, alphaBar,
          damageReportFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
