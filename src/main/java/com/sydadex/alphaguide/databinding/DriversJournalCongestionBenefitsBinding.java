/*
 * Holds references to the ten child views of the congestion benefits layout, plus its LinearLayout
 * root: a container, seven TextViews, a PreTextHeader and a ComposeView. inflate builds the tree
 * from R.layout.drivers_journal_congestion_benefits and passes its root to bind, which may also be
 * called on a tree inflated elsewhere. bind looks up each id in alphabetical order of name and
 * builds the binding only when all ten are found, otherwise naming the first absent id in a
 * NullPointerException.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public final class DriversJournalCongestionBenefitsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout congestionBenefitsContainer;

  @NonNull
  public final TextView congestionBenefitsDelta;

  @NonNull
  public final TextView congestionBenefitsDeltaCongestion;

  @NonNull
  public final TextView congestionBenefitsDeltaInfrastructure;

  @NonNull
  public final PreTextHeader congestionBenefitsHeader;

  @NonNull
  public final TextView congestionBenefitsOverviewEditedOn;

  @NonNull
  public final TextView congestionBenefitsTotal;

  @NonNull
  public final TextView congestionBenefitsTotalCongestion;

  @NonNull
  public final TextView congestionBenefitsTotalInfrastructure;

  /**
   * Compose host placed in this tree; the binding only holds the reference, and nothing here sets
   * its content.
   */
  @NonNull
  public final ComposeView driversJournalCongestionComposeViewTopBar;

  /**
   * Stores each argument in the field of the same position; bind is the path that guarantees none
   * of them is null.
   */
  public DriversJournalCongestionBenefitsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout congestionBenefitsContainer,
      @NonNull TextView congestionBenefitsDelta,
      @NonNull TextView congestionBenefitsDeltaCongestion,
      @NonNull TextView congestionBenefitsDeltaInfrastructure,
      @NonNull PreTextHeader congestionBenefitsHeader,
      @NonNull TextView congestionBenefitsOverviewEditedOn, @NonNull TextView congestionBenefitsTotal,
      @NonNull TextView congestionBenefitsTotalCongestion,
      @NonNull TextView congestionBenefitsTotalInfrastructure,
      @NonNull ComposeView driversJournalCongestionComposeViewTopBar) {
    this.rootView = rootView;
    this.congestionBenefitsContainer = congestionBenefitsContainer;
    this.congestionBenefitsDelta = congestionBenefitsDelta;
    this.congestionBenefitsDeltaCongestion = congestionBenefitsDeltaCongestion;
    this.congestionBenefitsDeltaInfrastructure = congestionBenefitsDeltaInfrastructure;
    this.congestionBenefitsHeader = congestionBenefitsHeader;
    this.congestionBenefitsOverviewEditedOn = congestionBenefitsOverviewEditedOn;
    this.congestionBenefitsTotal = congestionBenefitsTotal;
    this.congestionBenefitsTotalCongestion = congestionBenefitsTotalCongestion;
    this.congestionBenefitsTotalInfrastructure = congestionBenefitsTotalInfrastructure;
    this.driversJournalCongestionComposeViewTopBar = driversJournalCongestionComposeViewTopBar;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment, so the root's layout_*
   * attributes are not applied against any container.
   */
  @NonNull
  public static DriversJournalCongestionBenefitsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalCongestionBenefitsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns this layout's root; parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.drivers_journal_congestion_benefits, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a LinearLayout whose children carry all ten ids with the types
   * declared below.
   */
  @NonNull
  public static DriversJournalCongestionBenefitsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.congestion_benefits_container;
      // findChildViewById is generic, so the found view is cast to LinearLayout at this
      // assignment; a view with this id of another type throws ClassCastException here instead of
      // breaking to the NullPointerException path.
      LinearLayout congestionBenefitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (congestionBenefitsContainer == null) {
        break missingId;
      }

      id = R.id.congestion_benefits_delta;
      TextView congestionBenefitsDelta = ViewBindings.findChildViewById(rootView, id);
      if (congestionBenefitsDelta == null) {
        break missingId;
      }

      id = R.id.congestion_benefits_delta_congestion;
      TextView congestionBenefitsDeltaCongestion = ViewBindings.findChildViewById(rootView, id);
      if (congestionBenefitsDeltaCongestion == null) {
        break missingId;
      }

      id = R.id.congestion_benefits_delta_infrastructure;
      TextView congestionBenefitsDeltaInfrastructure = ViewBindings.findChildViewById(rootView, id);
      if (congestionBenefitsDeltaInfrastructure == null) {
        break missingId;
      }

      id = R.id.congestion_benefits_header;
      // Likewise cast to the custom PreTextHeader type on assignment.
      PreTextHeader congestionBenefitsHeader = ViewBindings.findChildViewById(rootView, id);
      if (congestionBenefitsHeader == null) {
        break missingId;
      }

      id = R.id.congestion_benefits_overview_edited_on;
      TextView congestionBenefitsOverviewEditedOn = ViewBindings.findChildViewById(rootView, id);
      if (congestionBenefitsOverviewEditedOn == null) {
        break missingId;
      }

      id = R.id.congestion_benefits_total;
      TextView congestionBenefitsTotal = ViewBindings.findChildViewById(rootView, id);
      if (congestionBenefitsTotal == null) {
        break missingId;
      }

      id = R.id.congestion_benefits_total_congestion;
      TextView congestionBenefitsTotalCongestion = ViewBindings.findChildViewById(rootView, id);
      if (congestionBenefitsTotalCongestion == null) {
        break missingId;
      }

      id = R.id.congestion_benefits_total_infrastructure;
      TextView congestionBenefitsTotalInfrastructure = ViewBindings.findChildViewById(rootView, id);
      if (congestionBenefitsTotalInfrastructure == null) {
        break missingId;
      }

      // Last of the ten checks; its success is the only route to the constructor call.
      id = R.id.drivers_journal_congestion_compose_view_top_bar;
      ComposeView driversJournalCongestionComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (driversJournalCongestionComposeViewTopBar == null) {
        break missingId;
      }

      // Casting only after all lookups means a wrong root type is reported only when every child
      // id was found.
      return new DriversJournalCongestionBenefitsBinding((LinearLayout) rootView,
          congestionBenefitsContainer, congestionBenefitsDelta, congestionBenefitsDeltaCongestion,
          congestionBenefitsDeltaInfrastructure, congestionBenefitsHeader,
          congestionBenefitsOverviewEditedOn, congestionBenefitsTotal,
          congestionBenefitsTotalCongestion, congestionBenefitsTotalInfrastructure,
          driversJournalCongestionComposeViewTopBar);
    }
    // Yields a name such as "com.sydadex.alphaguide:id/congestion_benefits_header" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking only congestion_benefits_header passes the first four lookups,
    // breaks with id set to that header's id, and produces this exception with its name; the later
    // five ids are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
