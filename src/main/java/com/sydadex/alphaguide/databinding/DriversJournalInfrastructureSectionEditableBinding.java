/*
 * Binds the editable infrastructure-section layout, whose root must be a LinearLayout, to four
 * typed child views: a button image, a suffix text field, its surrounding layout, and a vehicle
 * label. Both inflate overloads create the view tree and pass it to bind. bind looks up each child
 * by ID in a fixed order, then either builds the binding or throws before any object exists.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.SuffixTextInputEditText;
import com.sydadex.alphaguide.redesign.customview.SuffixTextInputLayout;

public final class DriversJournalInfrastructureSectionEditableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView infrastructureInfoButton;

  @NonNull
  public final SuffixTextInputEditText infrastructureTaxesField;

  @NonNull
  public final SuffixTextInputLayout infrastructureTaxesLayout;

  @NonNull
  public final TextView infrastructureVehicle;

  public DriversJournalInfrastructureSectionEditableBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView infrastructureInfoButton,
      @NonNull SuffixTextInputEditText infrastructureTaxesField,
      @NonNull SuffixTextInputLayout infrastructureTaxesLayout,
      @NonNull TextView infrastructureVehicle) {
    this.rootView = rootView;
    this.infrastructureInfoButton = infrastructureInfoButton;
    this.infrastructureTaxesField = infrastructureTaxesField;
    this.infrastructureTaxesLayout = infrastructureTaxesLayout;
    this.infrastructureVehicle = infrastructureVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout the binding was built with, for callers that need the
    // section's root view.
    return rootView;
  }

  @NonNull
  public static DriversJournalInfrastructureSectionEditableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriversJournalInfrastructureSectionEditableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned View is the layout's own root; the parent is still used to
    // build layout params. Passing true would make inflate return the parent, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.drivers_journal_infrastructure_section_editable, parent, false);
    if (attachToParent) {
      // Attaching happens here, before the child lookups in bind, so a missing child throws after
      // the root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriversJournalInfrastructureSectionEditableBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break jumps past the return to the error lines below, and id still holds the lookup that
    // failed.
    missingId: {
      id = R.id.infrastructure_info_button;
      ImageView infrastructureInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (infrastructureInfoButton == null) {
        break missingId;
      }

      id = R.id.infrastructure_taxes_field;
      SuffixTextInputEditText infrastructureTaxesField = ViewBindings.findChildViewById(rootView, id);
      if (infrastructureTaxesField == null) {
        break missingId;
      }

      // Lookup order decides which view is reported: if both the taxes layout and the vehicle
      // label are absent, id is left at infrastructure_taxes_layout and the vehicle is never
      // checked.
      id = R.id.infrastructure_taxes_layout;
      SuffixTextInputLayout infrastructureTaxesLayout = ViewBindings.findChildViewById(rootView, id);
      if (infrastructureTaxesLayout == null) {
        break missingId;
      }

      id = R.id.infrastructure_vehicle;
      TextView infrastructureVehicle = ViewBindings.findChildViewById(rootView, id);
      if (infrastructureVehicle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child lookup has succeeded.
      return new DriversJournalInfrastructureSectionEditableBinding((LinearLayout) rootView,
          infrastructureInfoButton, infrastructureTaxesField, infrastructureTaxesLayout,
          infrastructureVehicle);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
