/*
 * Holds direct references to the export screen's views. inflate builds the layout and hands the
 * root to bind. bind finds the loading spinner, floating button and expandable list by id and
 * wraps them with the RelativeLayout root. If any of these views is missing, bind throws a
 * NullPointerException naming that view's resource id.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class RideRegistrationFragmentExportBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LoadingSpinner rideRegistrationExportLoadingSpinner;

  @NonNull
  public final FloatingActionButton rideRegistrationFragmentExportButton;

  @NonNull
  public final ExpandableListView rideRegistrationListview;

  public RideRegistrationFragmentExportBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingSpinner rideRegistrationExportLoadingSpinner,
      @NonNull FloatingActionButton rideRegistrationFragmentExportButton,
      @NonNull ExpandableListView rideRegistrationListview) {
    this.rootView = rootView;
    this.rideRegistrationExportLoadingSpinner = rideRegistrationExportLoadingSpinner;
    this.rideRegistrationFragmentExportButton = rideRegistrationFragmentExportButton;
    this.rideRegistrationListview = rideRegistrationListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideRegistrationFragmentExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout parameters from a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideRegistrationFragmentExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. This means
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ride_registration_fragment_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideRegistrationFragmentExportBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the id that was not
    // found, so the error below can name it.
    missingId: {
      id = R.id.ride_registration_export_loading_spinner;
      LoadingSpinner rideRegistrationExportLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationExportLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.ride_registration_fragment_export_button;
      FloatingActionButton rideRegistrationFragmentExportButton = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationFragmentExportButton == null) {
        break missingId;
      }

      id = R.id.ride_registration_listview;
      ExpandableListView rideRegistrationListview = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationListview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type fails here with
      // ClassCastException.
      return new RideRegistrationFragmentExportBinding((RelativeLayout) rootView,
          rideRegistrationExportLoadingSpinner, rideRegistrationFragmentExportButton,
          rideRegistrationListview);
    }
    // getResourceName gives the full resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
