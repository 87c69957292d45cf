/*
 * Binds the insurance_select_vehicle_type layout, a ScrollView root holding four CardView children
 * and three TextView children. inflate turns the layout resource into a view tree and passes its
 * root to bind. bind resolves the seven children one at a time in a fixed order, and each
 * assignment to id comes before its lookup, so a failed lookup leaves id naming that child. Only
 * when all seven resolve does bind construct the holder; any gap ends in a NullPointerException
 * carrying the resource name of the first missing child.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class InsuranceSelectVehicleTypeBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CardView insuranceRenewCar;

  @NonNull
  public final CardView insuranceRenewCaravan;

  @NonNull
  public final CardView insuranceVehicleCar;

  @NonNull
  public final CardView insuranceVehicleCaravan;

  @NonNull
  public final TextView insuranceVehicleCaravanDisclaimer;

  @NonNull
  public final TextView insuranceVehicleSelectSubTitle;

  @NonNull
  public final TextView insuranceVehicleSelectTitle;

  /**
   * Stores the given views with no lookups or checks; bind is the path that confirms they exist.
   */
  public InsuranceSelectVehicleTypeBinding(@NonNull ScrollView rootView,
      @NonNull CardView insuranceRenewCar, @NonNull CardView insuranceRenewCaravan,
      @NonNull CardView insuranceVehicleCar, @NonNull CardView insuranceVehicleCaravan,
      @NonNull TextView insuranceVehicleCaravanDisclaimer,
      @NonNull TextView insuranceVehicleSelectSubTitle,
      @NonNull TextView insuranceVehicleSelectTitle) {
    this.rootView = rootView;
    this.insuranceRenewCar = insuranceRenewCar;
    this.insuranceRenewCaravan = insuranceRenewCaravan;
    this.insuranceVehicleCar = insuranceVehicleCar;
    this.insuranceVehicleCaravan = insuranceVehicleCaravan;
    this.insuranceVehicleCaravanDisclaimer = insuranceVehicleCaravanDisclaimer;
    this.insuranceVehicleSelectSubTitle = insuranceVehicleSelectSubTitle;
    this.insuranceVehicleSelectTitle = insuranceVehicleSelectTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceSelectVehicleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceSelectVehicleTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only shapes layout parameters. When attachToParent is true, addView
    // attaches the root afterward, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.insurance_select_vehicle_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceSelectVehicleTypeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that failed to resolve.
    int id;
    missingId: {
      // Checks start with the two renew cards, then the two vehicle cards, then the three texts.
      // This order decides which id is reported when several children are absent.
      id = R.id.insurance_renew_car;
      CardView insuranceRenewCar = ViewBindings.findChildViewById(rootView, id);
      if (insuranceRenewCar == null) {
        break missingId;
      }

      id = R.id.insurance_renew_caravan;
      CardView insuranceRenewCaravan = ViewBindings.findChildViewById(rootView, id);
      if (insuranceRenewCaravan == null) {
        break missingId;
      }

      id = R.id.insurance_vehicle_car;
      CardView insuranceVehicleCar = ViewBindings.findChildViewById(rootView, id);
      if (insuranceVehicleCar == null) {
        break missingId;
      }

      id = R.id.insurance_vehicle_caravan;
      CardView insuranceVehicleCaravan = ViewBindings.findChildViewById(rootView, id);
      if (insuranceVehicleCaravan == null) {
        break missingId;
      }

      // Example: if both the disclaimer and the title are missing, the break here stops the
      // search, and the error names insurance_vehicle_caravan_disclaimer, never
      // insurance_vehicle_select_title.
      id = R.id.insurance_vehicle_caravan_disclaimer;
      TextView insuranceVehicleCaravanDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (insuranceVehicleCaravanDisclaimer == null) {
        break missingId;
      }

      id = R.id.insurance_vehicle_select_sub_title;
      TextView insuranceVehicleSelectSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceVehicleSelectSubTitle == null) {
        break missingId;
      }

      id = R.id.insurance_vehicle_select_title;
      TextView insuranceVehicleSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceVehicleSelectTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ScrollView, even
      // after all seven children were found.
      return new InsuranceSelectVehicleTypeBinding((ScrollView) rootView, insuranceRenewCar,
          insuranceRenewCaravan, insuranceVehicleCar, insuranceVehicleCaravan,
          insuranceVehicleCaravanDisclaimer, insuranceVehicleSelectSubTitle,
          insuranceVehicleSelectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
