/*
 * Wraps a layout whose root is itself a Button: inflating or binding just casts that root and
 * exposes it twice, as rootView and appButton1.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydadex.alphaguide.R;

/** The "d2_link_to_app_button.xml" layout. */
public final class D2LinkToAppButtonBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  @NonNull
  public final Button appButton1;

  public D2LinkToAppButtonBinding(@NonNull Button rootView, @NonNull Button appButton1) {
    this.rootView = rootView;
    this.appButton1 = appButton1;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static D2LinkToAppButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2LinkToAppButtonBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with the parent but attach false, so the parent supplies layout params while the
    // call still returns the button itself; addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.d2_link_to_app_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2LinkToAppButtonBinding bind(@NonNull View rootView) {

    // A null root throws here with the message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that isn't a Button throws ClassCastException here.
    Button appButton1 = (Button) rootView;

    return new D2LinkToAppButtonBinding((Button) rootView, appButton1);
  }
}
