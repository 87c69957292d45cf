/*
 * Binds the poi_details_charging_connection layout: a LinearLayout root with four TextViews for
 * outlets, phase, power and type. inflate builds the view tree and hands its root to bind. bind
 * finds the four text views by id in that order and constructs the instance, or throws a
 * NullPointerException naming the first id that is absent. The fields are final, so each instance
 * stays tied to the one inflated tree it was built from.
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

public final class PoiDetailsChargingConnectionBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView poiChargingConnectionOutlets;

  @NonNull
  public final TextView poiChargingConnectionPhase;

  @NonNull
  public final TextView poiChargingConnectionPower;

  @NonNull
  public final TextView poiChargingConnectionType;

  /**
   * Performs no checks; only bind confirms that all four text views exist before calling it.
   */
  public PoiDetailsChargingConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView poiChargingConnectionOutlets,
      @NonNull TextView poiChargingConnectionPhase, @NonNull TextView poiChargingConnectionPower,
      @NonNull TextView poiChargingConnectionType) {
    this.rootView = rootView;
    this.poiChargingConnectionOutlets = poiChargingConnectionOutlets;
    this.poiChargingConnectionPhase = poiChargingConnectionPhase;
    this.poiChargingConnectionPower = poiChargingConnectionPower;
    this.poiChargingConnectionType = poiChargingConnectionType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailsChargingConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root keeps default layout params until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailsChargingConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind expects; attaching
    // happens below and then parent must be non-null.
    View root = inflater.inflate(R.layout.poi_details_charging_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailsChargingConnectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    // Lookups stop at the first null; if both phase and type are missing, outlets has been found,
    // power and type are never searched, and the message names poi_charging_connection_phase.
    missingId: {
      id = R.id.poi_charging_connection_outlets;
      TextView poiChargingConnectionOutlets = ViewBindings.findChildViewById(rootView, id);
      if (poiChargingConnectionOutlets == null) {
        break missingId;
      }

      id = R.id.poi_charging_connection_phase;
      TextView poiChargingConnectionPhase = ViewBindings.findChildViewById(rootView, id);
      if (poiChargingConnectionPhase == null) {
        break missingId;
      }

      id = R.id.poi_charging_connection_power;
      TextView poiChargingConnectionPower = ViewBindings.findChildViewById(rootView, id);
      if (poiChargingConnectionPower == null) {
        break missingId;
      }

      id = R.id.poi_charging_connection_type;
      TextView poiChargingConnectionType = ViewBindings.findChildViewById(rootView, id);
      if (poiChargingConnectionType == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed; a root of another type fails here
      // with ClassCastException.
      return new PoiDetailsChargingConnectionBinding((LinearLayout) rootView,
          poiChargingConnectionOutlets, poiChargingConnectionPhase, poiChargingConnectionPower,
          poiChargingConnectionType);
    }
    // Reached only through a break; getResourceName converts the failed id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
