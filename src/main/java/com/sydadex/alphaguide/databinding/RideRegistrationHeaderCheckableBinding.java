/*
 * Wraps the ride_registration_header_checkable layout, a LinearLayout root holding a check box and
 * a header TextView. inflate inflates without attaching, adds the view to the parent when asked,
 * and then hands it to bind. bind looks up both children by id and fails with NullPointerException
 * naming the first one it cannot find.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class RideRegistrationHeaderCheckableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox rideRegHeaderCheckBox;

  @NonNull
  public final TextView rideRegHeaderTextView;

  public RideRegistrationHeaderCheckableBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox rideRegHeaderCheckBox, @NonNull TextView rideRegHeaderTextView) {
    this.rootView = rootView;
    this.rideRegHeaderCheckBox = rideRegHeaderCheckBox;
    this.rideRegHeaderTextView = rideRegHeaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideRegistrationHeaderCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideRegistrationHeaderCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ride_registration_header_checkable, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideRegistrationHeaderCheckableBinding bind(@NonNull View rootView) {
    // id always holds the resource being looked up, so a break leaves it naming the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.ride_reg_header_check_box;
      CheckBox rideRegHeaderCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rideRegHeaderCheckBox == null) {
        // The check box is looked up first; if both views are missing, the message names the check
        // box.
        break missingId;
      }

      id = R.id.ride_reg_header_text_view;
      TextView rideRegHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (rideRegHeaderTextView == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout.
      return new RideRegistrationHeaderCheckableBinding((LinearLayout) rootView,
          rideRegHeaderCheckBox, rideRegHeaderTextView);
    }
    // Reached only through a break, so no binding is returned when either child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
