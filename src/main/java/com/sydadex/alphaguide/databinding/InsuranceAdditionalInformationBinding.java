/*
 * Wraps the insurance_additional_information layout, whose root is a ScrollView holding one Button
 * and two CustomTextField children. inflate creates the tree from the layout resource and hands
 * its root to bind, which resolves each child by id in a fixed order and stops at the first one
 * that is absent. Only when all three resolve does bind build the holder; otherwise it throws with
 * that child's resource name, so callers of bind or inflate never receive a partly filled binding.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.view.CustomTextField;

public final class InsuranceAdditionalInformationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button insuranceAdditionalInformationConfirm;

  @NonNull
  public final CustomTextField insuranceAdditionalInformationMake;

  @NonNull
  public final CustomTextField insuranceAdditionalInformationNumber;

  public InsuranceAdditionalInformationBinding(@NonNull ScrollView rootView,
      @NonNull Button insuranceAdditionalInformationConfirm,
      @NonNull CustomTextField insuranceAdditionalInformationMake,
      @NonNull CustomTextField insuranceAdditionalInformationNumber) {
    this.rootView = rootView;
    this.insuranceAdditionalInformationConfirm = insuranceAdditionalInformationConfirm;
    this.insuranceAdditionalInformationMake = insuranceAdditionalInformationMake;
    this.insuranceAdditionalInformationNumber = insuranceAdditionalInformationNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsuranceAdditionalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsuranceAdditionalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the inflated root itself. Attachment is done
    // separately by addView, so the binding still wraps that root. Setting attachToParent with a
    // null parent throws inside addView.
    View root = inflater.inflate(R.layout.insurance_additional_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsuranceAdditionalInformationBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the one that failed to resolve.
    int id;
    missingId: {
      // Lookups run confirm, then make, then number. If both make and number are absent, only make
      // is reported, because the first break ends the block.
      id = R.id.insurance_additional_information_confirm;
      Button insuranceAdditionalInformationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (insuranceAdditionalInformationConfirm == null) {
        break missingId;
      }

      id = R.id.insurance_additional_information_make;
      CustomTextField insuranceAdditionalInformationMake = ViewBindings.findChildViewById(rootView, id);
      if (insuranceAdditionalInformationMake == null) {
        break missingId;
      }

      id = R.id.insurance_additional_information_number;
      CustomTextField insuranceAdditionalInformationNumber = ViewBindings.findChildViewById(rootView, id);
      if (insuranceAdditionalInformationNumber == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a root that is not a ScrollView.
      return new InsuranceAdditionalInformationBinding((ScrollView) rootView,
          insuranceAdditionalInformationConfirm, insuranceAdditionalInformationMake,
          insuranceAdditionalInformationNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
