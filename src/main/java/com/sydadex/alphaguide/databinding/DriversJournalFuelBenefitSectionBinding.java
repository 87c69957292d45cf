/*
 * Gives typed access to the views of one inflated layout. inflate builds the view tree and passes
 * its root to bind. bind looks up each required child by id and hands them all to the constructor,
 * which only stores them. bind checks the ids in a fixed order and stops at the first absent one,
 * throwing with that id's resource name, so it never builds a binding with a view missing. The
 * root must be a LinearLayout, since bind casts it after the lookups.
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
 * Holds the views of the fuel mileage and benefit section layout. Every field is non-null when
 * built through bind.
 */
public final class DriversJournalFuelBenefitSectionBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it is given; a layout with another root type
   * fails with ClassCastException once every child has been found.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The TextViews come in groups of a delta, a delta date and a value, starting here with the
   * benefit amount; field order matches the constructor and the lookups in bind.
   */
  @NonNull
  public final TextView fuelBenefitsAmountDelta;

  @NonNull
  public final TextView fuelBenefitsAmountDeltaDate;

  @NonNull
  public final TextView fuelBenefitsAmountValue;

  @NonNull
  public final TextView fuelBenefitsPrivateCostDelta;

  @NonNull
  public final TextView fuelBenefitsPrivateCostDeltaDate;

  @NonNull
  public final TextView fuelBenefitsPrivateCostValue;

  /**
   * Two vehicle views are bound, this one for the benefits part and fuelMileageVehicle for the
   * mileage part, each with its own id.
   */
  @NonNull
  public final TextView fuelBenefitsVehicle;

  @NonNull
  public final TextView fuelMileageBusinessMileageDelta;

  @NonNull
  public final TextView fuelMileageBusinessMileageDeltaDate;

  @NonNull
  public final TextView fuelMileageBusinessMileageValue;

  @NonNull
  public final TextView fuelMileageKwhDelta;

  @NonNull
  public final TextView fuelMileageKwhDeltaDate;

  /**
   * Only the kWh and liters groups also bind a title view; the other groups have just delta, delta
   * date and value, which makes 28 TextViews in all.
   */
  @NonNull
  public final TextView fuelMileageKwhTitle;

  @NonNull
  public final TextView fuelMileageKwhValue;

  @NonNull
  public final TextView fuelMileageLitersDelta;

  @NonNull
  public final TextView fuelMileageLitersDeltaDate;

  @NonNull
  public final TextView fuelMileageLitersTitle;

  @NonNull
  public final TextView fuelMileageLitersValue;

  @NonNull
  public final TextView fuelMileagePrivateMileageDelta;

  @NonNull
  public final TextView fuelMileagePrivateMileageDeltaDate;

  @NonNull
  public final TextView fuelMileagePrivateMileageValue;

  @NonNull
  public final TextView fuelMileageTotalCostDelta;

  @NonNull
  public final TextView fuelMileageTotalCostDeltaDate;

  @NonNull
  public final TextView fuelMileageTotalCostValue;

  @NonNull
  public final TextView fuelMileageTotalMileageDelta;

  @NonNull
  public final TextView fuelMileageTotalMileageDeltaDate;

  @NonNull
  public final TextView fuelMileageTotalMileageValue;

  @NonNull
  public final TextView fuelMileageVehicle;

  public DriversJournalFuelBenefitSectionBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView fuelBenefitsAmountDelta,
      @NonNull TextView fuelBenefitsAmountDeltaDate,
      @NonNull TextView fuelBenefitsAmountValue,
      @NonNull TextView fuelBenefitsPrivateCostDelta,
      @NonNull TextView fuelBenefitsPrivateCostDeltaDate,
      @NonNull TextView fuelBenefitsPrivateCostValue,
      @NonNull TextView fuelBenefitsVehicle,
      @NonNull TextView fuelMileageBusinessMileageDelta,
      @NonNull TextView fuelMileageBusinessMileageDeltaDate,
      @NonNull TextView fuelMileageBusinessMileageValue,
      @NonNull TextView fuelMileageKwhDelta,
      @NonNull TextView fuelMileageKwhDeltaDate,
      @NonNull TextView fuelMileageKwhTitle,
      @NonNull TextView fuelMileageKwhValue,
      @NonNull TextView fuelMileageLitersDelta,
      @NonNull TextView fuelMileageLitersDeltaDate,
      @NonNull TextView fuelMileageLitersTitle,
      @NonNull TextView fuelMileageLitersValue,
      @NonNull TextView fuelMileagePrivateMileageDelta,
      @NonNull TextView fuelMileagePrivateMileageDeltaDate,
      @NonNull TextView fuelMileagePrivateMileageValue,
      @NonNull TextView fuelMileageTotalCostDelta,
      @NonNull TextView fuelMileageTotalCostDeltaDate,
      @NonNull TextView fuelMileageTotalCostValue,
      @NonNull TextView fuelMileageTotalMileageDelta,
      @NonNull TextView fuelMileageTotalMileageDeltaDate,
      @NonNull TextView fuelMileageTotalMileageValue,
      @NonNull TextView fuelMileageVehicle) {
    this.rootView = rootView;
    this.fuelBenefitsAmountDelta = fuelBenefitsAmountDelta;
    this.fuelBenefitsAmountDeltaDate = fuelBenefitsAmountDeltaDate;
    this.fuelBenefitsAmountValue = fuelBenefitsAmountValue;
    this.fuelBenefitsPrivateCostDelta = fuelBenefitsPrivateCostDelta;
    this.fuelBenefitsPrivateCostDeltaDate = fuelBenefitsPrivateCostDeltaDate;
    this.fuelBenefitsPrivateCostValue = fuelBenefitsPrivateCostValue;
    this.fuelBenefitsVehicle = fuelBenefitsVehicle;
    this.fuelMileageBusinessMileageDelta = fuelMileageBusinessMileageDelta;
    this.fuelMileageBusinessMileageDeltaDate = fuelMileageBusinessMileageDeltaDate;
    this.fuelMileageBusinessMileageValue = fuelMileageBusinessMileageValue;
    this.fuelMileageKwhDelta = fuelMileageKwhDelta;
    this.fuelMileageKwhDeltaDate = fuelMileageKwhDeltaDate;
    this.fuelMileageKwhTitle = fuelMileageKwhTitle;
    this.fuelMileageKwhValue = fuelMileageKwhValue;
    this.fuelMileageLitersDelta = fuelMileageLitersDelta;
    this.fuelMileageLitersDeltaDate = fuelMileageLitersDeltaDate;
    this.fuelMileageLitersTitle = fuelMileageLitersTitle;
    this.fuelMileageLitersValue = fuelMileageLitersValue;
    this.fuelMileagePrivateMileageDelta = fuelMileagePrivateMileageDelta;
    this.fuelMileagePrivateMileageDeltaDate = fuelMileagePrivateMileageDeltaDate;
    this.fuelMileagePrivateMileageValue = fuelMileagePrivateMileageValue;
    this.fuelMileageTotalCostDelta = fuelMileageTotalCostDelta;
    this.fuelMileageTotalCostDeltaDate = fuelMileageTotalCostDeltaDate;
    this.fuelMileageTotalCostValue = fuelMileageTotalCostValue;
    this.fuelMileageTotalMileageDelta = fuelMileageTotalMileageDelta;
    this.fuelMileageTotalMileageDeltaDate = fuelMileageTotalMileageDeltaDate;
    this.fuelMileageTotalMileageValue = fuelMileageTotalMileageValue;
    this.fuelMileageVehicle = fuelMileageVehicle;
  }

  /**
   * Returns LinearLayout, a covariant override of ViewBinding.getRoot, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes from the XML are not applied, and the root
   * comes back unattached.
   */
  @NonNull
  public static DriversJournalFuelBenefitSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalFuelBenefitSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because inflating with true would return the parent
    // rather than the layout's root, which bind needs; a given parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.drivers_journal_fuel_benefit_section, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null one throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalFuelBenefitSectionBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the message below names.
    int id;
    // Each failed lookup breaks out of this block to the throw below, while a full set returns
    // from inside it, so the code after the block runs only when a required view is missing.
    missingId: {
      // The id is assigned before each lookup, so a break always leaves it on the failing id; keep
      // that order when adding a view.
      id = R.id.fuel_benefits_amount_delta;
      // findChildViewById searches the children of rootView and returns null when rootView is not
      // a ViewGroup, so an id carried only by the root itself still counts as missing.
      TextView fuelBenefitsAmountDelta = ViewBindings.findChildViewById(rootView, id);
      if (fuelBenefitsAmountDelta == null) {
        break missingId;
      }

      id = R.id.fuel_benefits_amount_delta_date;
      TextView fuelBenefitsAmountDeltaDate = ViewBindings.findChildViewById(rootView, id);
      if (fuelBenefitsAmountDeltaDate == null) {
        break missingId;
      }

      id = R.id.fuel_benefits_amount_value;
      TextView fuelBenefitsAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelBenefitsAmountValue == null) {
        break missingId;
      }

      id = R.id.fuel_benefits_private_cost_delta;
      TextView fuelBenefitsPrivateCostDelta = ViewBindings.findChildViewById(rootView, id);
      if (fuelBenefitsPrivateCostDelta == null) {
        break missingId;
      }

      id = R.id.fuel_benefits_private_cost_delta_date;
      TextView fuelBenefitsPrivateCostDeltaDate = ViewBindings.findChildViewById(rootView, id);
      if (fuelBenefitsPrivateCostDeltaDate == null) {
        break missingId;
      }

      id = R.id.fuel_benefits_private_cost_value;
      TextView fuelBenefitsPrivateCostValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelBenefitsPrivateCostValue == null) {
        break missingId;
      }

      // Lookups run in the constructor's parameter order; if fuel_benefits_vehicle were absent,
      // the first six lookups would succeed, this seventh would break, and later ids would never
      // be checked.
      id = R.id.fuel_benefits_vehicle;
      TextView fuelBenefitsVehicle = ViewBindings.findChildViewById(rootView, id);
      if (fuelBenefitsVehicle == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_business_mileage_delta;
      TextView fuelMileageBusinessMileageDelta = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageBusinessMileageDelta == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_business_mileage_delta_date;
      TextView fuelMileageBusinessMileageDeltaDate = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageBusinessMileageDeltaDate == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_business_mileage_value;
      TextView fuelMileageBusinessMileageValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageBusinessMileageValue == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_kwh_delta;
      TextView fuelMileageKwhDelta = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageKwhDelta == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_kwh_delta_date;
      TextView fuelMileageKwhDeltaDate = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageKwhDeltaDate == null) {
        break missingId;
      }

      // The kWh title is required like every other id here, so a layout without it cannot be
      // bound.
      id = R.id.fuel_mileage_kwh_title;
      TextView fuelMileageKwhTitle = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageKwhTitle == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_kwh_value;
      TextView fuelMileageKwhValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageKwhValue == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_liters_delta;
      TextView fuelMileageLitersDelta = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageLitersDelta == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_liters_delta_date;
      TextView fuelMileageLitersDeltaDate = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageLitersDeltaDate == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_liters_title;
      TextView fuelMileageLitersTitle = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageLitersTitle == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_liters_value;
      TextView fuelMileageLitersValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageLitersValue == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_private_mileage_delta;
      TextView fuelMileagePrivateMileageDelta = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileagePrivateMileageDelta == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_private_mileage_delta_date;
      TextView fuelMileagePrivateMileageDeltaDate = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileagePrivateMileageDeltaDate == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_private_mileage_value;
      TextView fuelMileagePrivateMileageValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileagePrivateMileageValue == null) {
        break missingId;
      }

      // The total-cost and total-mileage groups follow the same three-view pattern, each looked up
      // in the order its fields are declared.
      id = R.id.fuel_mileage_total_cost_delta;
      TextView fuelMileageTotalCostDelta = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageTotalCostDelta == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_total_cost_delta_date;
      TextView fuelMileageTotalCostDeltaDate = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageTotalCostDeltaDate == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_total_cost_value;
      TextView fuelMileageTotalCostValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageTotalCostValue == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_total_mileage_delta;
      TextView fuelMileageTotalMileageDelta = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageTotalMileageDelta == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_total_mileage_delta_date;
      TextView fuelMileageTotalMileageDeltaDate = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageTotalMileageDeltaDate == null) {
        break missingId;
      }

      id = R.id.fuel_mileage_total_mileage_value;
      TextView fuelMileageTotalMileageValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageTotalMileageValue == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 28 children were found.
      id = R.id.fuel_mileage_vehicle;
      TextView fuelMileageVehicle = ViewBindings.findChildViewById(rootView, id);
      if (fuelMileageVehicle == null) {
        break missingId;
      }

      // The cast comes only after every child is found, so a missing id is reported before a wrong
      // root type. The arguments must stay in constructor order, since all 28 share one type and a
      // swapped pair would still compile.
      return new DriversJournalFuelBenefitSectionBinding((LinearLayout) rootView,
          fuelBenefitsAmountDelta,
          fuelBenefitsAmountDeltaDate,
          fuelBenefitsAmountValue,
          fuelBenefitsPrivateCostDelta,
          fuelBenefitsPrivateCostDeltaDate,
          fuelBenefitsPrivateCostValue,
          fuelBenefitsVehicle,
          fuelMileageBusinessMileageDelta,
          fuelMileageBusinessMileageDeltaDate,
          fuelMileageBusinessMileageValue,
          fuelMileageKwhDelta,
          fuelMileageKwhDeltaDate,
          fuelMileageKwhTitle,
          fuelMileageKwhValue,
          fuelMileageLitersDelta,
          fuelMileageLitersDeltaDate,
          fuelMileageLitersTitle,
          fuelMileageLitersValue,
          fuelMileagePrivateMileageDelta,
          fuelMileagePrivateMileageDeltaDate,
          fuelMileagePrivateMileageValue,
          fuelMileageTotalCostDelta,
          fuelMileageTotalCostDeltaDate,
          fuelMileageTotalCostValue,
          fuelMileageTotalMileageDelta,
          fuelMileageTotalMileageDeltaDate,
          fuelMileageTotalMileageValue,
          fuelMileageVehicle);
    }
    // Reached only after a break. getResourceName gives the full name in package:type/entry form,
    // so with fuel_mileage_vehicle missing the message ends in id/fuel_mileage_vehicle.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so inflate and bind fail at once instead of returning null,
    // and no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
