/*
 * Wraps the views of an inflated fuel overview layout so callers reach them as typed fields. Both
 * inflate overloads create the view tree and hand its root to bind. bind looks up each required
 * child by id, stops at the first one that is absent and throws an error naming it. The layout's
 * root must be a LinearLayout, because bind casts it to one and getRoot returns it.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

/**
 * Holds the views of the fuel report overview layout. Every field is non-null when built through
 * bind.
 */
public final class DriversJournalFuelOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fuelOverviewContainer;

  @NonNull
  public final TextView fuelOverviewEditedOn;

  @NonNull
  public final PreTextHeader fuelOverviewHeader;

  @NonNull
  public final ProgressBar fuelOverviewLoadingSpinner;

  @NonNull
  public final ComposeView fuelReportOverviewComposeViewTopBar;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one was
   * found.
   */
  public DriversJournalFuelOverviewBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout fuelOverviewContainer,
      @NonNull TextView fuelOverviewEditedOn,
      @NonNull PreTextHeader fuelOverviewHeader,
      @NonNull ProgressBar fuelOverviewLoadingSpinner,
      @NonNull ComposeView fuelReportOverviewComposeViewTopBar) {
    this.rootView = rootView;
    this.fuelOverviewContainer = fuelOverviewContainer;
    this.fuelOverviewEditedOn = fuelOverviewEditedOn;
    this.fuelOverviewHeader = fuelOverviewHeader;
    this.fuelOverviewLoadingSpinner = fuelOverviewLoadingSpinner;
    this.fuelReportOverviewComposeViewTopBar = fuelReportOverviewComposeViewTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriversJournalFuelOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout
    // attributes on the root of the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalFuelOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, which bind needs; the
    // parent still supplies the root's layout params. Attaching happens by hand below, and only
    // when asked for; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.drivers_journal_fuel_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalFuelOverviewBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so when a lookup fails and the block is left, id holds
    // the view that was missing.
    int id;
    missingId: {
      id = R.id.fuel_overview_container;
      LinearLayout fuelOverviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (fuelOverviewContainer == null) {
        break missingId;
      }

      id = R.id.fuel_overview_edited_on;
      TextView fuelOverviewEditedOn = ViewBindings.findChildViewById(rootView, id);
      if (fuelOverviewEditedOn == null) {
        break missingId;
      }

      id = R.id.fuel_overview_header;
      PreTextHeader fuelOverviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (fuelOverviewHeader == null) {
        break missingId;
      }

      id = R.id.fuel_overview_loading_spinner;
      ProgressBar fuelOverviewLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fuelOverviewLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.fuel_report_overview_compose_view_top_bar;
      ComposeView fuelReportOverviewComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (fuelReportOverviewComposeViewTopBar == null) {
        break missingId;
      }

      // Reached only when all five children were found.
      return new DriversJournalFuelOverviewBinding((LinearLayout) rootView,
          fuelOverviewContainer,
          fuelOverviewEditedOn,
          fuelOverviewHeader,
          fuelOverviewLoadingSpinner,
          fuelReportOverviewComposeViewTopBar);
    }
    // Turns the numeric id into its resource name, so the error names the view rather than giving
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
