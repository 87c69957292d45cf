/*
 * Holds direct references to the ride list screen's views: a ComposeView, an empty-list
 * placeholder, a new-ride floating button, an expandable list and a title. inflate creates the
 * layout and passes its root to bind, which looks up each view by id in turn. bind stops at the
 * first one that is absent and throws a NullPointerException carrying that id's resource name. All
 * fields are final and set once in the constructor.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class RideRegistrationFragmentFirstBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ComposeView lets Compose content sit inside this view-based layout.
   */
  @NonNull
  public final ComposeView rideRegistrationComposeHealthCheck;

  @NonNull
  public final LinearLayout rideRegistrationEmptyListPlaceholder;

  @NonNull
  public final FloatingActionButton rideRegistrationFragmentNewRideButton;

  @NonNull
  public final ExpandableListView rideRegistrationListview;

  @NonNull
  public final TextView rideRegistrationTitle;

  public RideRegistrationFragmentFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView rideRegistrationComposeHealthCheck,
      @NonNull LinearLayout rideRegistrationEmptyListPlaceholder,
      @NonNull FloatingActionButton rideRegistrationFragmentNewRideButton,
      @NonNull ExpandableListView rideRegistrationListview, @NonNull TextView rideRegistrationTitle) {
    this.rootView = rootView;
    this.rideRegistrationComposeHealthCheck = rideRegistrationComposeHealthCheck;
    this.rideRegistrationEmptyListPlaceholder = rideRegistrationEmptyListPlaceholder;
    this.rideRegistrationFragmentNewRideButton = rideRegistrationFragmentNewRideButton;
    this.rideRegistrationListview = rideRegistrationListview;
    this.rideRegistrationTitle = rideRegistrationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideRegistrationFragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideRegistrationFragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent is handled by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ride_registration_fragment_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideRegistrationFragmentFirstBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id is updated before each one, so after a break it
    // names exactly the first missing view.
    missingId: {
      id = R.id.ride_registration_compose_health_check;
      ComposeView rideRegistrationComposeHealthCheck = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationComposeHealthCheck == null) {
        break missingId;
      }

      id = R.id.ride_registration_empty_list_placeholder;
      LinearLayout rideRegistrationEmptyListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationEmptyListPlaceholder == null) {
        break missingId;
      }

      id = R.id.ride_registration_fragment_new_ride_button;
      FloatingActionButton rideRegistrationFragmentNewRideButton = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationFragmentNewRideButton == null) {
        break missingId;
      }

      id = R.id.ride_registration_listview;
      ExpandableListView rideRegistrationListview = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationListview == null) {
        break missingId;
      }

      id = R.id.ride_registration_title;
      TextView rideRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout for the
      // cast to hold.
      return new RideRegistrationFragmentFirstBinding((ConstraintLayout) rootView,
          rideRegistrationComposeHealthCheck, rideRegistrationEmptyListPlaceholder,
          rideRegistrationFragmentNewRideButton, rideRegistrationListview, rideRegistrationTitle);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
