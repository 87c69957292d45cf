/*
 * Binds a layout whose root view is itself a Button, so there are no children to look up, and
 * rootView and buttonListButton always refer to the same object.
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

public final class ButtonListButtonBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  @NonNull
  public final Button buttonListButton;

  public ButtonListButtonBinding(@NonNull Button rootView, @NonNull Button buttonListButton) {
    this.rootView = rootView;
    this.buttonListButton = buttonListButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the Button itself; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.button_list_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListButtonBinding bind(@NonNull View rootView) {
    // There is no child lookup that would fail first, so null is rejected here with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button throws ClassCastException here; the same view is then cast again
    // for rootView.
    Button buttonListButton = (Button) rootView;

    return new ButtonListButtonBinding((Button) rootView, buttonListButton);
  }
}
