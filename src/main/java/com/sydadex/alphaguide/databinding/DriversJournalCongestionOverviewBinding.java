/*
 * Wraps the drivers journal congestion overview layout in an object that holds typed references to
 * its views. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or call bind on a view tree they already have. bind looks up each required
 * view below the root in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names its resource. Only when every view is found does it build the
 * binding, whose getRoot returns the LinearLayout root; the fields are final and set once in the
 * constructor.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

/**
 * The {@link androidx.viewbinding.ViewBinding} implementation representing the layout/drivers_journal_congestion_overview.xml XML layout file
 */
public final class DriversJournalCongestionOverviewBinding implements ViewBinding {
  /**
   * The root of the layout/drivers_journal_congestion_overview.xml layout
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The congestion_overview_container LinearLayout of the layout/drivers_journal_congestion_overview.xml layout
   */
  @NonNull
  public final LinearLayout congestionOverviewContainer;

  /**
   * The congestion_overview_edit_button Button of the layout/drivers_journal_congestion_overview.xml layout
   */
  @NonNull
  public final Button congestionOverviewEditButton;

  /**
   * The congestion_overview_edited_on TextView of the layout/drivers_journal_congestion_overview.xml layout
   */
  @NonNull
  public final TextView congestionOverviewEditedOn;

  /**
   * The congestion_overview_header PreTextHeader of the layout/drivers_journal_congestion_overview.xml layout
   */
  @NonNull
  public final PreTextHeader congestionOverviewHeader;

  /**
   * The congestion_total_value TextView of the layout/drivers_journal_congestion_overview.xml layout
   */
  @NonNull
  public final TextView congestionTotalValue;

  /**
   * The drivers_journal_congestion_overview_compose_view_top_bar ComposeView of the layout/drivers_journal_congestion_overview.xml layout
   */
  @NonNull
  public final ComposeView driversJournalCongestionOverviewComposeViewTopBar;

  /**
   * Stores the given views as they are, without checking them; bind is the path that guarantees
   * each one was found under the same root.
   */
  public DriversJournalCongestionOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout congestionOverviewContainer, @NonNull Button congestionOverviewEditButton,
      @NonNull TextView congestionOverviewEditedOn, @NonNull PreTextHeader congestionOverviewHeader,
      @NonNull TextView congestionTotalValue,
      @NonNull ComposeView driversJournalCongestionOverviewComposeViewTopBar) {
    this.rootView = rootView;
    this.congestionOverviewContainer = congestionOverviewContainer;
    this.congestionOverviewEditButton = congestionOverviewEditButton;
    this.congestionOverviewEditedOn = congestionOverviewEditedOn;
    this.congestionOverviewHeader = congestionOverviewHeader;
    this.congestionTotalValue = congestionTotalValue;
    this.driversJournalCongestionOverviewComposeViewTopBar = driversJournalCongestionOverviewComposeViewTopBar;
  }

  /**
   * Returns the LinearLayout that bind cast from the view it was given, which is the view a caller
   * adds to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout params declared on the layout's root element are not
   * applied until the caller adds the view somewhere.
   */
  @NonNull
  public static DriversJournalCongestionOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalCongestionOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the layout's own root
    // rather than the parent; passing parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.drivers_journal_congestion_overview, parent, false);
    // Attaching is done by hand after inflation, so a non-null parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalCongestionOverviewBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so after a break it names the one that
    // was missing.
    int id;
    // Each lookup below leaves the block on its first null result; for example, if the edit button
    // is absent, the search stops there with id set to R.id.congestion_overview_edit_button and
    // the later views are never searched.
    missingId: {
      id = R.id.congestion_overview_container;
      LinearLayout congestionOverviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (congestionOverviewContainer == null) {
        break missingId;
      }

      id = R.id.congestion_overview_edit_button;
      Button congestionOverviewEditButton = ViewBindings.findChildViewById(rootView, id);
      if (congestionOverviewEditButton == null) {
        break missingId;
      }

      id = R.id.congestion_overview_edited_on;
      TextView congestionOverviewEditedOn = ViewBindings.findChildViewById(rootView, id);
      if (congestionOverviewEditedOn == null) {
        break missingId;
      }

      id = R.id.congestion_overview_header;
      PreTextHeader congestionOverviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (congestionOverviewHeader == null) {
        break missingId;
      }

      id = R.id.congestion_total_value;
      TextView congestionTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (congestionTotalValue == null) {
        break missingId;
      }

      id = R.id.drivers_journal_congestion_overview_compose_view_top_bar;
      ComposeView driversJournalCongestionOverviewComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (driversJournalCongestionOverviewComposeViewTopBar == null) {
        break missingId;
      }

      // Reached only when all six child lookups succeeded; the cast throws ClassCastException if
      // the given root is not a LinearLayout.
      return new DriversJournalCongestionOverviewBinding((LinearLayout) rootView,
          congestionOverviewContainer, congestionOverviewEditButton, congestionOverviewEditedOn,
          congestionOverviewHeader, congestionTotalValue, driversJournalCongestionOverviewComposeViewTopBar);
    }
    // Turns the numeric id into its full resource name, ending in
    // id/congestion_overview_edit_button in the example above, so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
