/*
 * Binds the loading_spinner2 layout, a single LottieAnimationView, by inflating it straight into a
 * given parent. Because inflate attaches the layout to the parent and then binds the parent,
 * rootView is that parent and not a view from the layout.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.sydadex.alphaguide.R;

public final class LoadingSpinner2Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LottieAnimationView loadingSpinner;

  public LoadingSpinner2Binding(@NonNull View rootView,
      @NonNull LottieAnimationView loadingSpinner) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No detached variant exists: the parent is mandatory, and a null parent fails at once with a
   * NullPointerException naming it.
   */
  @NonNull
  public static LoadingSpinner2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent.
    inflater.inflate(R.layout.loading_spinner2, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingSpinner2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // With one required view, a failed lookup always reports loading_spinner.
    missingId: {
      id = R.id.loading_spinner;
      LottieAnimationView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }
      return new LoadingSpinner2Binding(rootView, loadingSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
