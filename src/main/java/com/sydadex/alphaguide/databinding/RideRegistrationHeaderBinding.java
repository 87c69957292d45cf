/*
 * Wraps the ride_registration_header layout, a FrameLayout root holding one header TextView.
 * inflate always inflates without attaching and then adds the view to the parent itself. bind
 * looks the text view up by id and throws NullPointerException naming the missing resource if it
 * is absent.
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

public final class RideRegistrationHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView rideRegHeaderTextView;

  public RideRegistrationHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView rideRegHeaderTextView) {
    this.rootView = rootView;
    this.rideRegHeaderTextView = rideRegHeaderTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideRegistrationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideRegistrationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters from it even though the view is not
    // attached here.
    View root = inflater.inflate(R.layout.ride_registration_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideRegistrationHeaderBinding bind(@NonNull View rootView) {
    TextView rideRegHeaderTextView = ViewBindings.findChildViewById(rootView, R.id.ride_reg_header_text_view);
    if (rideRegHeaderTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ride_reg_header_text_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires rootView to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new RideRegistrationHeaderBinding((FrameLayout) rootView, rideRegHeaderTextView);
  }
}
