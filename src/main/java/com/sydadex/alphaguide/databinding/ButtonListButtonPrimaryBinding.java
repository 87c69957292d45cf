/*
 * Binds a layout whose root view is itself a Button, so bind does no id lookups, and rootView and
 * buttonListButton always hold the same object.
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

public final class ButtonListButtonPrimaryBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  @NonNull
  public final Button buttonListButton;

  public ButtonListButtonPrimaryBinding(@NonNull Button rootView,
      @NonNull Button buttonListButton) {
    this.rootView = rootView;
    this.buttonListButton = buttonListButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListButtonPrimaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListButtonPrimaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the Button root comes back instead of the parent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.button_list_button_primary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListButtonPrimaryBinding bind(@NonNull View rootView) {
    // With no lookups to fail on a bad argument, a null view is rejected at once with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view class throws ClassCastException here, since the layout root is the
    // only view this binding holds.
    Button buttonListButton = (Button) rootView;

    return new ButtonListButtonPrimaryBinding((Button) rootView, buttonListButton);
  }
}
