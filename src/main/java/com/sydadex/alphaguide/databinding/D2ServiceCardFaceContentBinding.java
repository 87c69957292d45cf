/*
 * Binds the d2_service_card_face_content layout, a ConstraintLayout holding the card title,
 * organisation, validity, contract and licence-plate texts along with the LinearLayouts that group
 * them. It can be inflated on its own, or bound from an included view by
 * D2ServiceCardFaceBinding.bind. Either way, bind checks all nine children in a fixed order and
 * fails on the first one that is absent.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;

public final class D2ServiceCardFaceContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cardFaceTitle;

  @NonNull
  public final LinearLayout containerContractNo;

  @NonNull
  public final LinearLayout containerVehicleNo;

  @NonNull
  public final TextView serviceCardContractNumber;

  @NonNull
  public final LinearLayout serviceCardFrontDetails;

  @NonNull
  public final TextView serviceCardLicensePlateNumber;

  @NonNull
  public final TextView serviceCardOrganisation;

  @NonNull
  public final TextView serviceCardValidUntil;

  @NonNull
  public final LinearLayout serviceCardValidityWrapper;

  /**
   * Takes the root and nine children in the exact order bind passes them. Five are TextViews and
   * four are LinearLayouts, so swapping two arguments of the same type still compiles but wires a
   * field to the wrong view.
   */
  public D2ServiceCardFaceContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardFaceTitle, @NonNull LinearLayout containerContractNo,
      @NonNull LinearLayout containerVehicleNo, @NonNull TextView serviceCardContractNumber,
      @NonNull LinearLayout serviceCardFrontDetails, @NonNull TextView serviceCardLicensePlateNumber,
      @NonNull TextView serviceCardOrganisation, @NonNull TextView serviceCardValidUntil,
      @NonNull LinearLayout serviceCardValidityWrapper) {
    this.rootView = rootView;
    this.cardFaceTitle = cardFaceTitle;
    this.containerContractNo = containerContractNo;
    this.containerVehicleNo = containerVehicleNo;
    this.serviceCardContractNumber = serviceCardContractNumber;
    this.serviceCardFrontDetails = serviceCardFrontDetails;
    this.serviceCardLicensePlateNumber = serviceCardLicensePlateNumber;
    this.serviceCardOrganisation = serviceCardOrganisation;
    this.serviceCardValidUntil = serviceCardValidUntil;
    this.serviceCardValidityWrapper = serviceCardValidityWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2ServiceCardFaceContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes from the XML cannot become layout params.
    // This matters if the root is later added to a container that depends on them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2ServiceCardFaceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the inflated ConstraintLayout itself; with true,
    // inflate would return the parent instead and the cast in bind would be wrong.
    View root = inflater.inflate(R.layout.d2_service_card_face_content, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2ServiceCardFaceContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null, so if both the title and the validity
    // wrapper are absent, the message names card_face_title only.
    missingId: {
      id = R.id.card_face_title;
      TextView cardFaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardFaceTitle == null) {
        break missingId;
      }

      id = R.id.container_contract_no;
      LinearLayout containerContractNo = ViewBindings.findChildViewById(rootView, id);
      if (containerContractNo == null) {
        break missingId;
      }

      id = R.id.container_vehicle_no;
      LinearLayout containerVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (containerVehicleNo == null) {
        break missingId;
      }

      id = R.id.service_card_contract_number;
      TextView serviceCardContractNumber = ViewBindings.findChildViewById(rootView, id);
      if (serviceCardContractNumber == null) {
        break missingId;
      }

      id = R.id.service_card_front_details;
      LinearLayout serviceCardFrontDetails = ViewBindings.findChildViewById(rootView, id);
      if (serviceCardFrontDetails == null) {
        break missingId;
      }

      id = R.id.service_card_license_plate_number;
      TextView serviceCardLicensePlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (serviceCardLicensePlateNumber == null) {
        break missingId;
      }

      id = R.id.service_card_organisation;
      TextView serviceCardOrganisation = ViewBindings.findChildViewById(rootView, id);
      if (serviceCardOrganisation == null) {
        break missingId;
      }

      id = R.id.service_card_valid_until;
      TextView serviceCardValidUntil = ViewBindings.findChildViewById(rootView, id);
      if (serviceCardValidUntil == null) {
        break missingId;
      }

      id = R.id.service_card_validity_wrapper;
      LinearLayout serviceCardValidityWrapper = ViewBindings.findChildViewById(rootView, id);
      if (serviceCardValidityWrapper == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The root is cast without a check, so a
      // top view that is not a ConstraintLayout throws ClassCastException.
      return new D2ServiceCardFaceContentBinding((ConstraintLayout) rootView, cardFaceTitle,
          containerContractNo, containerVehicleNo, serviceCardContractNumber,
          serviceCardFrontDetails, serviceCardLicensePlateNumber, serviceCardOrganisation,
          serviceCardValidUntil, serviceCardValidityWrapper);
    }
    // getResourceName converts the numeric ID held in id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
