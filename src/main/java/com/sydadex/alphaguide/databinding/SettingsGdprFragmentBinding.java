/*
 * Binds the settings_gdpr_fragment layout. inflate builds the tree and passes its root to bind,
 * which finds the loading spinner and the top text view by id. bind then returns a binding holding
 * them with the FrameLayout root, or throws if either view is absent.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;

public final class SettingsGdprFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * LoadingSpinner is a view class of this app; the binding only stores the reference.
   */
  @NonNull
  public final LoadingSpinner gdprLoadingSpinner;

  @NonNull
  public final TextView gdprPageTopText;

  public SettingsGdprFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingSpinner gdprLoadingSpinner, @NonNull TextView gdprPageTopText) {
    this.rootView = rootView;
    this.gdprLoadingSpinner = gdprLoadingSpinner;
    this.gdprPageTopText = gdprPageTopText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsGdprFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsGdprFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attaching happens only on request; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_gdpr_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsGdprFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The spinner is looked up first, so if both views are missing the message names
    // gdpr_loading_spinner.
    missingId: {
      id = R.id.gdpr_loading_spinner;
      LoadingSpinner gdprLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (gdprLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.gdpr_page_top_text;
      TextView gdprPageTopText = ViewBindings.findChildViewById(rootView, id);
      if (gdprPageTopText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new SettingsGdprFragmentBinding((FrameLayout) rootView, gdprLoadingSpinner,
          gdprPageTopText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
