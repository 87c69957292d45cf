/*
 * Binds the end_of_term_thank_you_fragment layout, whose only required child is a done button
 * under a ScrollView root. Both inflate overloads finish in bind. bind either returns the binding
 * or throws naming the missing button.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class EndOfTermThankYouFragmentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button returnCarDoneButton;

  public EndOfTermThankYouFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button returnCarDoneButton) {
    this.rootView = rootView;
    this.returnCarDoneButton = returnCarDoneButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EndOfTermThankYouFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndOfTermThankYouFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; with attachToParent true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.end_of_term_thank_you_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndOfTermThankYouFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break means the done button was not found.
    missingId: {
      id = R.id.return_car_done_button;
      Button returnCarDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (returnCarDoneButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new EndOfTermThankYouFragmentBinding((ScrollView) rootView, returnCarDoneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
