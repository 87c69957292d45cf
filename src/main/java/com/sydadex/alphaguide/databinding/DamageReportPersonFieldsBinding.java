/*
 * Holds typed references to the views of the damage_report_person_fields layout: a ScrollView root
 * holding seventeen CustomTextField views and one CustomTextSpinner. Both inflate overloads create
 * the view tree and pass its root to bind. bind looks up every child by ID in a fixed order. It
 * then either builds the binding through the constructor or throws, naming the first ID it could
 * not find. Once built, the binding never changes which views it points at.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.view.CustomTextField;
import com.sydadex.alphaguide.common.view.CustomTextSpinner;

/**
 * Every field is final and set once in the constructor. To point at a different view tree, call
 * bind or inflate again to get a new instance.
 */
public final class DamageReportPersonFieldsBinding implements ViewBinding {
  /**
   * The exact view handed to bind, cast to ScrollView. getRoot returns this same object.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CustomTextField addPartyFragmentBirthdate;

  @NonNull
  public final CustomTextField addPartyFragmentCity;

  @NonNull
  public final CustomTextField addPartyFragmentContractnumber;

  @NonNull
  public final CustomTextField addPartyFragmentEmail;

  @NonNull
  public final CustomTextField addPartyFragmentInsuranceCompany;

  @NonNull
  public final CustomTextField addPartyFragmentInsuranceNumber;

  @NonNull
  public final CustomTextField addPartyFragmentLicensePlate;

  @NonNull
  public final CustomTextField addPartyFragmentLicensedate;

  @NonNull
  public final CustomTextField addPartyFragmentMake;

  @NonNull
  public final CustomTextField addPartyFragmentModel;

  @NonNull
  public final CustomTextField addPartyFragmentName;

  @NonNull
  public final CustomTextField addPartyFragmentOdometer;

  @NonNull
  public final CustomTextField addPartyFragmentPhoneNumber;

  @NonNull
  public final CustomTextField addPartyFragmentPostalCode;

  /**
   * The only field that is not a CustomTextField. Its lookup in bind assigns to a
   * CustomTextSpinner instead.
   */
  @NonNull
  public final CustomTextSpinner addPartyFragmentSpinnerType;

  @NonNull
  public final CustomTextField addPartyFragmentStreet;

  @NonNull
  public final CustomTextField addPartyFragmentVehicleType;

  @NonNull
  public final CustomTextField addPartyFragmentVinNumber;

  /**
   * Stores the arguments exactly as given and checks none of them. bind only calls this after all
   * eighteen lookups have returned non-null.
   */
  public DamageReportPersonFieldsBinding(@NonNull ScrollView rootView,
      @NonNull CustomTextField addPartyFragmentBirthdate,
      @NonNull CustomTextField addPartyFragmentCity,
      @NonNull CustomTextField addPartyFragmentContractnumber,
      @NonNull CustomTextField addPartyFragmentEmail,
      @NonNull CustomTextField addPartyFragmentInsuranceCompany,
      @NonNull CustomTextField addPartyFragmentInsuranceNumber,
      @NonNull CustomTextField addPartyFragmentLicensePlate,
      @NonNull CustomTextField addPartyFragmentLicensedate,
      @NonNull CustomTextField addPartyFragmentMake,
      @NonNull CustomTextField addPartyFragmentModel,
      @NonNull CustomTextField addPartyFragmentName,
      @NonNull CustomTextField addPartyFragmentOdometer,
      @NonNull CustomTextField addPartyFragmentPhoneNumber,
      @NonNull CustomTextField addPartyFragmentPostalCode,
      @NonNull CustomTextSpinner addPartyFragmentSpinnerType,
      @NonNull CustomTextField addPartyFragmentStreet,
      @NonNull CustomTextField addPartyFragmentVehicleType,
      @NonNull CustomTextField addPartyFragmentVinNumber) {
    this.rootView = rootView;
    this.addPartyFragmentBirthdate = addPartyFragmentBirthdate;
    this.addPartyFragmentCity = addPartyFragmentCity;
    this.addPartyFragmentContractnumber = addPartyFragmentContractnumber;
    this.addPartyFragmentEmail = addPartyFragmentEmail;
    this.addPartyFragmentInsuranceCompany = addPartyFragmentInsuranceCompany;
    this.addPartyFragmentInsuranceNumber = addPartyFragmentInsuranceNumber;
    this.addPartyFragmentLicensePlate = addPartyFragmentLicensePlate;
    this.addPartyFragmentLicensedate = addPartyFragmentLicensedate;
    this.addPartyFragmentMake = addPartyFragmentMake;
    this.addPartyFragmentModel = addPartyFragmentModel;
    this.addPartyFragmentName = addPartyFragmentName;
    this.addPartyFragmentOdometer = addPartyFragmentOdometer;
    this.addPartyFragmentPhoneNumber = addPartyFragmentPhoneNumber;
    this.addPartyFragmentPostalCode = addPartyFragmentPostalCode;
    this.addPartyFragmentSpinnerType = addPartyFragmentSpinnerType;
    this.addPartyFragmentStreet = addPartyFragmentStreet;
    this.addPartyFragmentVehicleType = addPartyFragmentVehicleType;
    this.addPartyFragmentVinNumber = addPartyFragmentVinNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the stored root; it does not look anything up again.
    return rootView;
  }

  @NonNull
  public static DamageReportPersonFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DamageReportPersonFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root. Passing false for attach makes
    // inflate return the layout's own root rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.damage_report_person_fields, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  @NonNull
  public static DamageReportPersonFieldsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The first null result wins, so only one ID is ever reported. For example, if both city and
    // email are absent, the message names add_party_fragment_city, because city is checked
    // earlier.
    missingId: {
      id = R.id.add_party_fragment_birthdate;
      // The lookup searches the descendants of rootView. If a view with this ID exists but is not
      // a CustomTextField, the assignment fails with ClassCastException rather than taking the
      // missing-view branch.
      CustomTextField addPartyFragmentBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentBirthdate == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_city;
      CustomTextField addPartyFragmentCity = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentCity == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_contractnumber;
      CustomTextField addPartyFragmentContractnumber = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentContractnumber == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_email;
      CustomTextField addPartyFragmentEmail = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentEmail == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_insurance_company;
      CustomTextField addPartyFragmentInsuranceCompany = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentInsuranceCompany == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_insurance_number;
      CustomTextField addPartyFragmentInsuranceNumber = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentInsuranceNumber == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_license_plate;
      CustomTextField addPartyFragmentLicensePlate = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentLicensePlate == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_licensedate;
      CustomTextField addPartyFragmentLicensedate = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentLicensedate == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_make;
      CustomTextField addPartyFragmentMake = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentMake == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_model;
      CustomTextField addPartyFragmentModel = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentModel == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_name;
      CustomTextField addPartyFragmentName = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentName == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_odometer;
      CustomTextField addPartyFragmentOdometer = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentOdometer == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_phone_number;
      CustomTextField addPartyFragmentPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentPhoneNumber == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_postal_code;
      CustomTextField addPartyFragmentPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentPostalCode == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_spinner_type;
      // Same pattern as the text fields, but the result must be a CustomTextSpinner or the
      // assignment throws ClassCastException.
      CustomTextSpinner addPartyFragmentSpinnerType = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentSpinnerType == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_street;
      CustomTextField addPartyFragmentStreet = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentStreet == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_vehicle_type;
      CustomTextField addPartyFragmentVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentVehicleType == null) {
        break missingId;
      }

      id = R.id.add_party_fragment_vin_number;
      CustomTextField addPartyFragmentVinNumber = ViewBindings.findChildViewById(rootView, id);
      if (addPartyFragmentVinNumber == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. rootView must itself be a ScrollView, or
      // this cast throws ClassCastException.
      return new DamageReportPersonFieldsBinding((ScrollView) rootView, addPartyFragmentBirthdate,
          addPartyFragmentCity, addPartyFragmentContractnumber, addPartyFragmentEmail,
          addPartyFragmentInsuranceCompany, addPartyFragmentInsuranceNumber,
          addPartyFragmentLicensePlate, addPartyFragmentLicensedate, addPartyFragmentMake,
          addPartyFragmentModel, addPartyFragmentName, addPartyFragmentOdometer,
          addPartyFragmentPhoneNumber, addPartyFragmentPostalCode, addPartyFragmentSpinnerType,
          addPartyFragmentStreet, addPartyFragmentVehicleType, addPartyFragmentVinNumber);
    }
    // Here id holds the ID of the first missing view. getResourceName returns the
    // package:type/entry form, for example "com.sydadex.alphaguide:id/add_party_fragment_city". It
    // throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The full message reads "Missing required view with ID: " followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
