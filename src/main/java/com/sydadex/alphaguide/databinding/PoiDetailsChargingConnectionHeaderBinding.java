/*
 * Binds the charging-connection header layout, whose only required child is the billing-model text
 * view. inflate builds the tree from the layout resource and passes it to bind, which looks the
 * child up by id and either returns the wrapper or throws an exception naming the missing id.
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
 * Header view for the charging connection info card.
 *
 * Displays the billing model of a charging station.
 */
public final class PoiDetailsChargingConnectionHeaderBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the passed view, so it must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView poiBillingModel;

  public PoiDetailsChargingConnectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView poiBillingModel) {
    this.rootView = rootView;
    this.poiBillingModel = poiBillingModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiDetailsChargingConnectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached view whose root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiDetailsChargingConnectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.poi_details_charging_connection_header, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiDetailsChargingConnectionHeaderBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // With only one required child, a break from this block means poi_billing_model was not found.
    missingId: {
      id = R.id.poi_billing_model;
      TextView poiBillingModel = ViewBindings.findChildViewById(rootView, id);
      if (poiBillingModel == null) {
        break missingId;
      }

      return new PoiDetailsChargingConnectionHeaderBinding((LinearLayout) rootView,
          poiBillingModel);
    }
    // The resource name makes the error readable, so a mismatch between layout and code shows up
    // on the first bind rather than later as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
