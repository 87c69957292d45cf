/*
 * Wraps the demo_mode_banner layout, giving typed access to its ConstraintLayout root, two image
 * views and a text view. Inflation goes through bind, which requires all three children and throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class DemoModeBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView demoModeIcon;

  @NonNull
  public final ImageView demoModeRightIconButton;

  @NonNull
  public final TextView demoModeText;

  public DemoModeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView demoModeIcon, @NonNull ImageView demoModeRightIconButton,
      @NonNull TextView demoModeText) {
    this.rootView = rootView;
    this.demoModeIcon = demoModeIcon;
    this.demoModeRightIconButton = demoModeRightIconButton;
    this.demoModeText = demoModeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoModeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoModeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so inflate returns the banner's own root; a true attach flag then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.demo_mode_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoModeBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, so when several views are missing the error names the first of
    // icon, right icon button, text.
    missingId: {
      id = R.id.demo_mode_icon;
      ImageView demoModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (demoModeIcon == null) {
        break missingId;
      }

      id = R.id.demo_mode_right_icon_button;
      ImageView demoModeRightIconButton = ViewBindings.findChildViewById(rootView, id);
      if (demoModeRightIconButton == null) {
        break missingId;
      }

      id = R.id.demo_mode_text;
      TextView demoModeText = ViewBindings.findChildViewById(rootView, id);
      if (demoModeText == null) {
        break missingId;
      }

      // The banner's root must be a ConstraintLayout for this cast to succeed.
      return new DemoModeBannerBinding((ConstraintLayout) rootView, demoModeIcon,
          demoModeRightIconButton, demoModeText);
    }
    // Turns the failed numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
