/*
 * Binds the d2_feature_link_item layout: a FrameLayout root with an icon and a title. inflate
 * builds the tree and hands it to bind. bind finds both views by ID and throws a
 * NullPointerException naming the first absent one.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

/**
 * A view binding for the d2_feature_link_item layout.
 */
public final class D2FeatureLinkItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView featureIcon;

  @NonNull
  public final TextView featureTitle;

  /**
   * Only assigns; bind is the path that checks the views exist.
   */
  public D2FeatureLinkItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView featureIcon,
      @NonNull TextView featureTitle) {
    this.rootView = rootView;
    this.featureIcon = featureIcon;
    this.featureTitle = featureTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2FeatureLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the tree is returned without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2FeatureLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens in the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.d2_feature_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2FeatureLinkItemBinding bind(@NonNull View rootView) {
    int id;
    // When feature_icon is absent, id still holds R.id.feature_icon at the break, so the message
    // names the icon and the title is never searched.
    missingId: {
      id = R.id.feature_icon;
      ImageView featureIcon = ViewBindings.findChildViewById(rootView, id);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.feature_title;
      TextView featureTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new D2FeatureLinkItemBinding((FrameLayout) rootView, featureIcon, featureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
