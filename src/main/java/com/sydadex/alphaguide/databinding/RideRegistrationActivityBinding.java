/*
 * Binds the ride registration screen. Its relative layout root holds a toolbar area (back, delete
 * and export image views, a select-all checkbox, a toolbar, its container and a title) and a frame
 * layout container. inflate builds the tree from the layout and hands it to bind. bind fetches
 * eight children by id in a fixed order, takes the main layout by casting the root, and constructs
 * the wrapper only when every lookup succeeds. Any missing child throws with the resource name of
 * the first missing id, and no partly filled object is returned.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class RideRegistrationActivityBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts the given view, so it must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView rideRegistrationBackButton;

  /**
   * Typed as AppCompatImageView, while the back button is a plain ImageView; a view of another
   * class under this id in the layout makes bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatImageView rideRegistrationDeleteButton;

  @NonNull
  public final AppCompatImageView rideRegistrationExportButton;

  @NonNull
  public final FrameLayout rideRegistrationFragmentContainer;

  /**
   * Same view as rootView.
   */
  @NonNull
  public final RelativeLayout rideRegistrationMain;

  @NonNull
  public final CheckBox rideRegistrationSelectAllCheckbox;

  @NonNull
  public final Toolbar rideRegistrationToolbar;

  @NonNull
  public final FrameLayout rideRegistrationToolbarContainer;

  @NonNull
  public final TextView rideRegistrationToolbarTitle;

  /**
   * Takes all ten views already resolved and does no lookups or checks, so calling it directly
   * skips the missing-view errors that bind raises.
   */
  public RideRegistrationActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rideRegistrationBackButton,
      @NonNull AppCompatImageView rideRegistrationDeleteButton,
      @NonNull AppCompatImageView rideRegistrationExportButton,
      @NonNull FrameLayout rideRegistrationFragmentContainer,
      @NonNull RelativeLayout rideRegistrationMain,
      @NonNull CheckBox rideRegistrationSelectAllCheckbox, @NonNull Toolbar rideRegistrationToolbar,
      @NonNull FrameLayout rideRegistrationToolbarContainer,
      @NonNull TextView rideRegistrationToolbarTitle) {
    this.rootView = rootView;
    this.rideRegistrationBackButton = rideRegistrationBackButton;
    this.rideRegistrationDeleteButton = rideRegistrationDeleteButton;
    this.rideRegistrationExportButton = rideRegistrationExportButton;
    this.rideRegistrationFragmentContainer = rideRegistrationFragmentContainer;
    this.rideRegistrationMain = rideRegistrationMain;
    this.rideRegistrationSelectAllCheckbox = rideRegistrationSelectAllCheckbox;
    this.rideRegistrationToolbar = rideRegistrationToolbar;
    this.rideRegistrationToolbarContainer = rideRegistrationToolbarContainer;
    this.rideRegistrationToolbarTitle = rideRegistrationToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideRegistrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideRegistrationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout's root; attaching to parent, if
    // requested, happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.ride_registration_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideRegistrationActivityBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Eight lookups run in field order, from the back button to the toolbar title; the first null
    // skips the rest.
    missingId: {
      id = R.id.ride_registration_back_button;
      ImageView rideRegistrationBackButton = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationBackButton == null) {
        break missingId;
      }

      id = R.id.ride_registration_delete_button;
      // The generic lookup infers AppCompatImageView from the variable, so a different widget with
      // this id fails with ClassCastException here, not with the missing-view message.
      AppCompatImageView rideRegistrationDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationDeleteButton == null) {
        break missingId;
      }

      id = R.id.ride_registration_export_button;
      AppCompatImageView rideRegistrationExportButton = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationExportButton == null) {
        break missingId;
      }

      id = R.id.ride_registration_fragment_container;
      FrameLayout rideRegistrationFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationFragmentContainer == null) {
        break missingId;
      }

      // Casts the root instead of looking it up, so id keeps its previous value; a root that is
      // not a RelativeLayout throws ClassCastException here, after the first four lookups and
      // before the last four.
      RelativeLayout rideRegistrationMain = (RelativeLayout) rootView;

      id = R.id.ride_registration_select_all_checkbox;
      CheckBox rideRegistrationSelectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationSelectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.ride_registration_toolbar;
      // Toolbar is the AndroidX class, so the layout must use that widget for this assignment to
      // hold.
      Toolbar rideRegistrationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationToolbar == null) {
        break missingId;
      }

      id = R.id.ride_registration_toolbar_container;
      FrameLayout rideRegistrationToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationToolbarContainer == null) {
        break missingId;
      }

      id = R.id.ride_registration_toolbar_title;
      TextView rideRegistrationToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (rideRegistrationToolbarTitle == null) {
        break missingId;
      }

      return new RideRegistrationActivityBinding((RelativeLayout) rootView,
          rideRegistrationBackButton, rideRegistrationDeleteButton, rideRegistrationExportButton,
          rideRegistrationFragmentContainer, rideRegistrationMain, rideRegistrationSelectAllCheckbox,
          rideRegistrationToolbar, rideRegistrationToolbarContainer, rideRegistrationToolbarTitle);
    }
    // Example: if the layout lacks ride_registration_select_all_checkbox, the first four lookups
    // succeed and the cast passes. The break then leaves id at the checkbox id, so the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
