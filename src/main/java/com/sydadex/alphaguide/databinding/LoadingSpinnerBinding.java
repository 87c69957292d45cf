/*
 * Binds the loading_spinner layout, which provides one ImageView, by inflating it into a
 * caller-supplied parent and binding that parent. rootView is therefore the parent container, and
 * loadingSpinner is found inside it by id.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class LoadingSpinnerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView loadingSpinner;

  public LoadingSpinnerBinding(@NonNull View rootView, @NonNull ImageView loadingSpinner) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails right away if parent is null, because the views must be attached to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.loading_spinner, parent);
    // bind receives the parent, not the inflated view, so the id lookup searches everything under
    // that parent.
    return bind(parent);
  }

  @NonNull
  public static LoadingSpinnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.loading_spinner;
      ImageView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }
      return new LoadingSpinnerBinding(rootView, loadingSpinner);
    }
    // Only one id is checked, so this error always names loading_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
