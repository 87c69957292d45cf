/*
 * Gives typed access to the five text views of an inflated infrastructure benefit section. inflate
 * creates the tree without attaching it, adds it to the parent only on request, then passes the
 * root to bind. bind resolves each child by id in a fixed order and throws on the first one it
 * cannot find; the root itself is cast to LinearLayout.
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
 * Holds the views of the infrastructure benefit section layout. Every field is non-null when
 * built through bind.
 */
public final class DriversJournalInfrastructureBenefitSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView infrastructureTaxesPrivateTitle;

  @NonNull
  public final TextView infrastructureTaxesPrivateValue;

  @NonNull
  public final TextView infrastructureTaxesTitle;

  @NonNull
  public final TextView infrastructureTaxesValue;

  @NonNull
  public final TextView infrastructureVehicle;

  /**
   * No checks happen here; only bind verifies that every view exists before calling this
   * constructor.
   */
  public DriversJournalInfrastructureBenefitSectionBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView infrastructureTaxesPrivateTitle,
      @NonNull TextView infrastructureTaxesPrivateValue,
      @NonNull TextView infrastructureTaxesTitle,
      @NonNull TextView infrastructureTaxesValue,
      @NonNull TextView infrastructureVehicle) {
    this.rootView = rootView;
    this.infrastructureTaxesPrivateTitle = infrastructureTaxesPrivateTitle;
    this.infrastructureTaxesPrivateValue = infrastructureTaxesPrivateValue;
    this.infrastructureTaxesTitle = infrastructureTaxesTitle;
    this.infrastructureTaxesValue = infrastructureTaxesValue;
    this.infrastructureVehicle = infrastructureVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriversJournalInfrastructureBenefitSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the root's layout_ attributes from the
    // XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalInfrastructureBenefitSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the new root rather than the parent; here
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.drivers_journal_infrastructure_benefit_section, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalInfrastructureBenefitSectionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the missing one when the block is left
    // early.
    int id;
    missingId: {
      id = R.id.infrastructure_taxes_private_title;
      TextView infrastructureTaxesPrivateTitle = ViewBindings.findChildViewById(rootView, id);
      if (infrastructureTaxesPrivateTitle == null) {
        break missingId;
      }

      id = R.id.infrastructure_taxes_private_value;
      TextView infrastructureTaxesPrivateValue = ViewBindings.findChildViewById(rootView, id);
      if (infrastructureTaxesPrivateValue == null) {
        break missingId;
      }

      id = R.id.infrastructure_taxes_title;
      TextView infrastructureTaxesTitle = ViewBindings.findChildViewById(rootView, id);
      if (infrastructureTaxesTitle == null) {
        break missingId;
      }

      id = R.id.infrastructure_taxes_value;
      TextView infrastructureTaxesValue = ViewBindings.findChildViewById(rootView, id);
      if (infrastructureTaxesValue == null) {
        break missingId;
      }

      id = R.id.infrastructure_vehicle;
      TextView infrastructureVehicle = ViewBindings.findChildViewById(rootView, id);
      if (infrastructureVehicle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new DriversJournalInfrastructureBenefitSectionBinding((LinearLayout) rootView,
          infrastructureTaxesPrivateTitle,
          infrastructureTaxesPrivateValue,
          infrastructureTaxesTitle,
          infrastructureTaxesValue,
          infrastructureVehicle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing child ends here; the message carries the id's resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
