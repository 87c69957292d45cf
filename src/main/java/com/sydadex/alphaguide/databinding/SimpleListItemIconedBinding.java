/*
 * Binds the simple_list_item_iconed layout, a LinearLayout root holding an icon image and a text
 * view. It uses the same path as the other bindings: inflate builds the tree, and bind looks both
 * views up by id and either returns the binding or throws naming the first one missing.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class SimpleListItemIconedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView listItemIcon;

  /**
   * Named after the platform id it is found by, not after an id in this app's R class.
   */
  @NonNull
  public final TextView text1;

  public SimpleListItemIconedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView listItemIcon, @NonNull TextView text1) {
    this.rootView = rootView;
    this.listItemIcon = listItemIcon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleListItemIconedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleListItemIconedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.simple_list_item_iconed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleListItemIconedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.list_item_icon;
      AppCompatImageView listItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (listItemIcon == null) {
        break missingId;
      }

      // This id comes from android.R, so if the view is missing, the error names it as
      // android:id/text1 rather than as an app resource.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new SimpleListItemIconedBinding((LinearLayout) rootView, listItemIcon, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
