/*
 * Holds references to the ongoing-ride screen: a discard button, an end button and a message text
 * inside a FrameLayout root. inflate creates the layout and delegates to bind. bind looks up the
 * three views by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class RideRegistrationFragmentOngoingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button discardRideButton;

  @NonNull
  public final Button endRideButton;

  @NonNull
  public final TextView rideRegistrationOngoingRideMessage;

  public RideRegistrationFragmentOngoingBinding(@NonNull FrameLayout rootView,
      @NonNull Button discardRideButton, @NonNull Button endRideButton,
      @NonNull TextView rideRegistrationOngoingRideMessage) {
    this.rootView = rootView;
    this.discardRideButton = discardRideButton;
    this.endRideButton = endRideButton;
    this.rideRegistrationOngoingRideMessage = rideRegistrationOngoingRideMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideRegistrationFragmentOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideRegistrationFragmentOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; with attachToParent true the root is added
    // manually, which throws if parent is null.
    View root = inflater.inflate(R.layout.ride_registration_fragment_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideRegistrationFragmentOngoingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.discardRideButton;
      Button discardRideButton = ViewBindings.findChildViewById(rootView, id);
      if (discardRideButton == null) {
        break missingId;
      }

      id = R.id.endRideButton;
      Button endRideButton = ViewBindings.findChildViewById(rootView, id);
      if (endRideButton == null) {
        break missingId;
      }

      id = R.id.ride_registration_ongoing_ride_message;
      TextView rideRegistrationOngoingRideMessage = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationOngoingRideMessage == null) {
        break missingId;
      }

      // The root view must be a FrameLayout, otherwise the cast fails.
      return new RideRegistrationFragmentOngoingBinding((FrameLayout) rootView, discardRideButton,
          endRideButton, rideRegistrationOngoingRideMessage);
    }
    // The message carries the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
