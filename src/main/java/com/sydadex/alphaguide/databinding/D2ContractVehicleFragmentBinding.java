/*
 * Wraps the view tree of the d2_contract_vehicle_fragment layout and gives typed references to six
 * of its views plus the root. inflate builds the tree from the layout resource, optionally adds it
 * to a parent, and passes it to bind. bind looks up each view by ID below the root and either
 * constructs the binding or throws. Callers use inflate for a new tree and bind for one that
 * already exists.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;
import com.sydadex.alphaguide.redesign.customview.TextViewWithPreText;

/**
 * A view binding for the d2_contract_vehicle_fragment layout.
 */
public final class D2ContractVehicleFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to LinearLayout in bind; getRoot returns this same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextViewWithPreText fieldDisplayModel;

  @NonNull
  public final TextViewWithPreText fieldRegistrationNumber;

  @NonNull
  public final TextViewWithPreText fieldVinNumber;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final PreTextHeader servicesHeader;

  @NonNull
  public final ComposeView vehicleComposeViewTopBar;

  /**
   * Only assigns the given views and checks none of them, so a caller that skips bind has to
   * supply the right ones itself.
   */
  public D2ContractVehicleFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithPreText fieldDisplayModel,
      @NonNull TextViewWithPreText fieldRegistrationNumber,
      @NonNull TextViewWithPreText fieldVinNumber, @NonNull LinearLayout fieldsContainer,
      @NonNull PreTextHeader servicesHeader, @NonNull ComposeView vehicleComposeViewTopBar) {
    this.rootView = rootView;
    this.fieldDisplayModel = fieldDisplayModel;
    this.fieldRegistrationNumber = fieldRegistrationNumber;
    this.fieldVinNumber = fieldVinNumber;
    this.fieldsContainer = fieldsContainer;
    this.servicesHeader = servicesHeader;
    this.vehicleComposeViewTopBar = vehicleComposeViewTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2ContractVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and false, so the tree is built
    // without a parent's layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2ContractVehicleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, while false
    // keeps inflate from attaching; the addView below does the attaching.
    View root = inflater.inflate(R.layout.d2_contract_vehicle_fragment, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2ContractVehicleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and the lookups run in field order. When a
    // view is absent, the break leaves id holding the first missing ID, which the exception below
    // reports.
    missingId: {
      id = R.id.field_display_model;
      TextViewWithPreText fieldDisplayModel = ViewBindings.findChildViewById(rootView, id);
      if (fieldDisplayModel == null) {
        break missingId;
      }

      id = R.id.field_registration_number;
      TextViewWithPreText fieldRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (fieldRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.field_vin_number;
      TextViewWithPreText fieldVinNumber = ViewBindings.findChildViewById(rootView, id);
      if (fieldVinNumber == null) {
        break missingId;
      }

      id = R.id.fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.services_header;
      PreTextHeader servicesHeader = ViewBindings.findChildViewById(rootView, id);
      if (servicesHeader == null) {
        break missingId;
      }

      id = R.id.vehicle_compose_view_top_bar;
      ComposeView vehicleComposeViewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vehicleComposeViewTopBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a LinearLayout,
      // even when every child was found.
      return new D2ContractVehicleFragmentBinding((LinearLayout) rootView, fieldDisplayModel,
          fieldRegistrationNumber, fieldVinNumber, fieldsContainer, servicesHeader,
          vehicleComposeViewTopBar);
    }
    // Reached only through a break. getResourceName gives a name such as
    // "com.sydadex.alphaguide:id/field_vin_number", so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
