/*
 * Wraps the read-only congestion section layout, which shows title and value texts for passages
 * and for taxes plus a vehicle text, all as TextViews under a LinearLayout root. Callers inflate
 * it through either inflate method or pass an existing tree to bind. bind locates each required
 * view in a fixed order and returns a binding only if every one exists; otherwise it throws a
 * NullPointerException naming the first that is missing.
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
 * The {@link androidx.viewbinding.ViewBinding} implementation representing the layout/drivers_journal_congestion_section_viewable.xml XML layout file
 */
public final class DriversJournalCongestionSectionViewableBinding implements ViewBinding {
  /**
   * The root of the layout/drivers_journal_congestion_section_viewable.xml layout
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The congestion_passages_title TextView of the layout/drivers_journal_congestion_section_viewable.xml layout
   */
  @NonNull
  public final TextView congestionPassagesTitle;

  /**
   * The congestion_passages_value TextView of the layout/drivers_journal_congestion_section_viewable.xml layout
   */
  @NonNull
  public final TextView congestionPassagesValue;

  /**
   * The congestion_taxes_title TextView of the layout/drivers_journal_congestion_section_viewable.xml layout
   */
  @NonNull
  public final TextView congestionTaxesTitle;

  /**
   * The congestion_taxes_value TextView of the layout/drivers_journal_congestion_section_viewable.xml layout
   */
  @NonNull
  public final TextView congestionTaxesValue;

  /**
   * The congestion_vehicle TextView of the layout/drivers_journal_congestion_section_viewable.xml layout
   */
  @NonNull
  public final TextView congestionVehicle;

  /**
   * Keeps the passed views unchanged; only bind ensures they all come from one inflated layout.
   */
  public DriversJournalCongestionSectionViewableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView congestionPassagesTitle, @NonNull TextView congestionPassagesValue,
      @NonNull TextView congestionTaxesTitle, @NonNull TextView congestionTaxesValue,
      @NonNull TextView congestionVehicle) {
    this.rootView = rootView;
    this.congestionPassagesTitle = congestionPassagesTitle;
    this.congestionPassagesValue = congestionPassagesValue;
    this.congestionTaxesTitle = congestionTaxesTitle;
    this.congestionTaxesValue = congestionTaxesValue;
    this.congestionVehicle = congestionVehicle;
  }

  /**
   * Returns the root LinearLayout, which is what a caller adds to or removes from a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriversJournalCongestionSectionViewableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root element's layout params are not resolved until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalCongestionSectionViewableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false for attach so the inflater returns the section's own root, which bind needs to
    // find its children.
    View root = inflater.inflate(R.layout.drivers_journal_congestion_section_viewable, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, so a parent is required whenever
      // attaching is asked for.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalCongestionSectionViewableBinding bind(@NonNull View rootView) {
    // Set before every lookup so that a break leaves the id of the view that was not found.
    int id;
    // Titles are searched before values; with congestion_passages_value missing, the first lookup
    // succeeds, the second breaks out, and the remaining three are skipped.
    missingId: {
      id = R.id.congestion_passages_title;
      TextView congestionPassagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (congestionPassagesTitle == null) {
        break missingId;
      }

      id = R.id.congestion_passages_value;
      TextView congestionPassagesValue = ViewBindings.findChildViewById(rootView, id);
      if (congestionPassagesValue == null) {
        break missingId;
      }

      id = R.id.congestion_taxes_title;
      TextView congestionTaxesTitle = ViewBindings.findChildViewById(rootView, id);
      if (congestionTaxesTitle == null) {
        break missingId;
      }

      id = R.id.congestion_taxes_value;
      TextView congestionTaxesValue = ViewBindings.findChildViewById(rootView, id);
      if (congestionTaxesValue == null) {
        break missingId;
      }

      id = R.id.congestion_vehicle;
      TextView congestionVehicle = ViewBindings.findChildViewById(rootView, id);
      if (congestionVehicle == null) {
        break missingId;
      }

      return new DriversJournalCongestionSectionViewableBinding((LinearLayout) rootView,
          congestionPassagesTitle, congestionPassagesValue, congestionTaxesTitle,
          congestionTaxesValue, congestionVehicle);
    }
    // Converts the id into its resource name so that, in that example, the message ends in
    // id/congestion_passages_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
