/*
 * Holds references to the thirteen TextViews of the congestion benefit section layout and to its
 * LinearLayout root, so callers can set their contents without searching the tree again. Both
 * inflate overloads build the tree from R.layout.drivers_journal_congestion_benefit_section and
 * pass its root to bind, which can also be called on a tree inflated elsewhere. bind looks up
 * every child id in a fixed order and calls the constructor only once all are found; the first id
 * that is absent ends the search and is named in a NullPointerException. Fields are final, so a
 * binding stays tied to the tree it was built from.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

/**
 * The non-null promise on every field rests on bind, which reaches the constructor only after all
 * thirteen lookups returned a view; the constructor itself stores whatever it is given.
 */
public final class DriversJournalCongestionBenefitSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView congestionPrivateAmountDelta;

  @NonNull
  public final TextView congestionPrivateAmountTitle;

  @NonNull
  public final TextView congestionPrivateAmountValue;

  @NonNull
  public final TextView congestionPrivatePassagesDelta;

  @NonNull
  public final TextView congestionPrivatePassagesTitle;

  @NonNull
  public final TextView congestionPrivatePassagesValue;

  @NonNull
  public final TextView congestionTotalAmountDelta;

  @NonNull
  public final TextView congestionTotalAmountTitle;

  @NonNull
  public final TextView congestionTotalAmountValue;

  @NonNull
  public final TextView congestionTotalPassagesDelta;

  @NonNull
  public final TextView congestionTotalPassagesTitle;

  @NonNull
  public final TextView congestionTotalPassagesValue;

  @NonNull
  public final TextView congestionVehicle;

  /**
   * Arguments are matched by position, and all but the first share the TextView type, so swapping
   * two of them still compiles yet ties each field to the wrong view.
   */
  public DriversJournalCongestionBenefitSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView congestionPrivateAmountDelta, @NonNull TextView congestionPrivateAmountTitle,
      @NonNull TextView congestionPrivateAmountValue, @NonNull TextView congestionPrivatePassagesDelta,
      @NonNull TextView congestionPrivatePassagesTitle,
      @NonNull TextView congestionPrivatePassagesValue, @NonNull TextView congestionTotalAmountDelta,
      @NonNull TextView congestionTotalAmountTitle, @NonNull TextView congestionTotalAmountValue,
      @NonNull TextView congestionTotalPassagesDelta, @NonNull TextView congestionTotalPassagesTitle,
      @NonNull TextView congestionTotalPassagesValue, @NonNull TextView congestionVehicle) {
    this.rootView = rootView;
    this.congestionPrivateAmountDelta = congestionPrivateAmountDelta;
    this.congestionPrivateAmountTitle = congestionPrivateAmountTitle;
    this.congestionPrivateAmountValue = congestionPrivateAmountValue;
    this.congestionPrivatePassagesDelta = congestionPrivatePassagesDelta;
    this.congestionPrivatePassagesTitle = congestionPrivatePassagesTitle;
    this.congestionPrivatePassagesValue = congestionPrivatePassagesValue;
    this.congestionTotalAmountDelta = congestionTotalAmountDelta;
    this.congestionTotalAmountTitle = congestionTotalAmountTitle;
    this.congestionTotalAmountValue = congestionTotalAmountValue;
    this.congestionTotalPassagesDelta = congestionTotalPassagesDelta;
    this.congestionTotalPassagesTitle = congestionTotalPassagesTitle;
    this.congestionTotalPassagesValue = congestionTotalPassagesValue;
    this.congestionVehicle = congestionVehicle;
  }

  /**
   * Returns the narrower LinearLayout type permitted by the ViewBinding override, sparing callers
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_* attributes on the layout's root element have no container to
   * be resolved against; use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static DriversJournalCongestionBenefitSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static DriversJournalCongestionBenefitSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false in the inflater call so it returns the layout's own root rather
    // than parent; parent still supplies layout parameters, and adding to it is done separately.
    View root = inflater.inflate(R.layout.drivers_journal_congestion_benefit_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose child tree holds all thirteen ids; a missing id gives a
   * NullPointerException, and a root of another type, with all ids present, gives a
   * ClassCastException at the final cast.
   */
  @NonNull
  public static DriversJournalCongestionBenefitSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, so when several are missing the
      // message names the earliest of them.
      id = R.id.congestion_private_amount_delta;
      TextView congestionPrivateAmountDelta = ViewBindings.findChildViewById(rootView, id);
      if (congestionPrivateAmountDelta == null) {
        break missingId;
      }

      id = R.id.congestion_private_amount_title;
      TextView congestionPrivateAmountTitle = ViewBindings.findChildViewById(rootView, id);
      // Example: if the view with congestion_private_amount_title is absent, id already holds that
      // title's id when this break runs, so the exception names it and the eleven later lookups
      // never happen.
      if (congestionPrivateAmountTitle == null) {
        break missingId;
      }

      id = R.id.congestion_private_amount_value;
      TextView congestionPrivateAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (congestionPrivateAmountValue == null) {
        break missingId;
      }

      id = R.id.congestion_private_passages_delta;
      TextView congestionPrivatePassagesDelta = ViewBindings.findChildViewById(rootView, id);
      if (congestionPrivatePassagesDelta == null) {
        break missingId;
      }

      id = R.id.congestion_private_passages_title;
      TextView congestionPrivatePassagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (congestionPrivatePassagesTitle == null) {
        break missingId;
      }

      id = R.id.congestion_private_passages_value;
      TextView congestionPrivatePassagesValue = ViewBindings.findChildViewById(rootView, id);
      if (congestionPrivatePassagesValue == null) {
        break missingId;
      }

      id = R.id.congestion_total_amount_delta;
      TextView congestionTotalAmountDelta = ViewBindings.findChildViewById(rootView, id);
      if (congestionTotalAmountDelta == null) {
        break missingId;
      }

      id = R.id.congestion_total_amount_title;
      TextView congestionTotalAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (congestionTotalAmountTitle == null) {
        break missingId;
      }

      id = R.id.congestion_total_amount_value;
      TextView congestionTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (congestionTotalAmountValue == null) {
        break missingId;
      }

      id = R.id.congestion_total_passages_delta;
      TextView congestionTotalPassagesDelta = ViewBindings.findChildViewById(rootView, id);
      if (congestionTotalPassagesDelta == null) {
        break missingId;
      }

      id = R.id.congestion_total_passages_title;
      TextView congestionTotalPassagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (congestionTotalPassagesTitle == null) {
        break missingId;
      }

      id = R.id.congestion_total_passages_value;
      TextView congestionTotalPassagesValue = ViewBindings.findChildViewById(rootView, id);
      if (congestionTotalPassagesValue == null) {
        break missingId;
      }

      id = R.id.congestion_vehicle;
      TextView congestionVehicle = ViewBindings.findChildViewById(rootView, id);
      if (congestionVehicle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast is the last step that can fail.
      return new DriversJournalCongestionBenefitSectionBinding((LinearLayout) rootView,
          congestionPrivateAmountDelta, congestionPrivateAmountTitle, congestionPrivateAmountValue,
          congestionPrivatePassagesDelta, congestionPrivatePassagesTitle,
          congestionPrivatePassagesValue, congestionTotalAmountDelta, congestionTotalAmountTitle,
          congestionTotalAmountValue, congestionTotalPassagesDelta, congestionTotalPassagesTitle,
          congestionTotalPassagesValue, congestionVehicle);
    }
    // Turns the numeric id into its full name, e.g.
    // "com.sydadex.alphaguide:id/congestion_vehicle". An id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to handle a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
