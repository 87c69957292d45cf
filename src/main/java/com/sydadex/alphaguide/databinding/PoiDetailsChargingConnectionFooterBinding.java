/*
 * Wraps the charging-connection footer layout and holds typed references to its two text views,
 * one labelled powered-by and one provided-by. inflate builds the view tree from the layout
 * resource and hands it to bind. bind can also be called on an existing tree. It looks up each
 * child by id and builds the wrapper only if both are found; otherwise it throws an exception that
 * names the missing id.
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
 * Footer view for the charging connection info card.
 *
 * Shows who provided the info about the charging station/connection and who is powering it.
 */
public final class PoiDetailsChargingConnectionFooterBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the given view to LinearLayout, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView poiChargingPoweredBy;

  @NonNull
  public final TextView poiChargingProvidedBy;

  public PoiDetailsChargingConnectionFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView poiChargingPoweredBy, @NonNull TextView poiChargingProvidedBy) {
    this.rootView = rootView;
    this.poiChargingPoweredBy = poiChargingPoweredBy;
    this.poiChargingProvidedBy = poiChargingProvidedBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailsChargingConnectionFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailsChargingConnectionFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout attributes resolve against
    // parent while still returning the inflated root itself, which bind needs; attaching happens
    // by hand below.
    View root = inflater.inflate(R.layout.poi_details_charging_connection_footer, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailsChargingConnectionFooterBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Each lookup stores its id in id before checking, so after a break the message below names
    // the first missing view; powered-by is checked before provided-by.
    missingId: {
      id = R.id.poi_charging_powered_by;
      TextView poiChargingPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poiChargingPoweredBy == null) {
        break missingId;
      }

      id = R.id.poi_charging_provided_by;
      TextView poiChargingProvidedBy = ViewBindings.findChildViewById(rootView, id);
      if (poiChargingProvidedBy == null) {
        break missingId;
      }

      return new PoiDetailsChargingConnectionFooterBinding((LinearLayout) rootView,
          poiChargingPoweredBy, poiChargingProvidedBy);
    }
    // Turns the numeric id into its package:type/entry resource name, e.g. ending in
    // id/poi_charging_provided_by when only the second view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
