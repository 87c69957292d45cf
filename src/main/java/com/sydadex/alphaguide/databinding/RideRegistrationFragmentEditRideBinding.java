/*
 * Declares the data-binding class for the edit-ride form. It has fields for a car spinner; text
 * fields for start and end times, locations and odometer readings, end distance, purpose and
 * deviation reason; spinners for ride type and deviation; and save and discard buttons. It also
 * holds a bindable slot for an item view model, whose setter a concrete subclass must supply. Each
 * static inflate and bind method passes this layout's id to a ViewDataBinding helper. Overloads
 * without a component argument fill in the default component from DataBindingUtil.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.view.CarSpinner;
import com.sydadex.alphaguide.common.view.CustomTextField;
import com.sydadex.alphaguide.common.view.CustomTextSpinner;
import com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel;

/**
 * Abstract, so instances are obtained through the static factories below rather than by new.
 */
public abstract class RideRegistrationFragmentEditRideBinding extends ViewDataBinding {
  @NonNull
  public final Button discardRideButton;

  @NonNull
  public final CarSpinner rideRegistrationFragmentCar;

  @NonNull
  public final CustomTextSpinner rideRegistrationFragmentDeviation;

  @NonNull
  public final CustomTextField rideRegistrationFragmentDeviationReason;

  @NonNull
  public final CustomTextField rideRegistrationFragmentEndDistance;

  @NonNull
  public final CustomTextField rideRegistrationFragmentEndLocation;

  @NonNull
  public final CustomTextField rideRegistrationFragmentEndOdo;

  @NonNull
  public final CustomTextField rideRegistrationFragmentEndTime;

  @NonNull
  public final CustomTextField rideRegistrationFragmentPurpose;

  @NonNull
  public final CustomTextSpinner rideRegistrationFragmentRideType;

  @NonNull
  public final Button rideRegistrationFragmentSaveButton;

  @NonNull
  public final CustomTextField rideRegistrationFragmentStartLocation;

  @NonNull
  public final CustomTextField rideRegistrationFragmentStartOdo;

  @NonNull
  public final CustomTextField rideRegistrationFragmentStartTime;

  @Bindable
  protected RideRegistrationViewModel.ItemViewModel mViewModel;

  /**
   * View arguments arrive already resolved and are stored as given; the first three arguments are
   * handed unchanged to ViewDataBinding.
   */
  public RideRegistrationFragmentEditRideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button discardRideButton, CarSpinner rideRegistrationFragmentCar,
      CustomTextSpinner rideRegistrationFragmentDeviation,
      CustomTextField rideRegistrationFragmentDeviationReason,
      CustomTextField rideRegistrationFragmentEndDistance,
      CustomTextField rideRegistrationFragmentEndLocation,
      CustomTextField rideRegistrationFragmentEndOdo,
      CustomTextField rideRegistrationFragmentEndTime,
      CustomTextField rideRegistrationFragmentPurpose,
      CustomTextSpinner rideRegistrationFragmentRideType,
      Button rideRegistrationFragmentSaveButton,
      CustomTextField rideRegistrationFragmentStartLocation,
      CustomTextField rideRegistrationFragmentStartOdo,
      CustomTextField rideRegistrationFragmentStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discardRideButton = discardRideButton;
    this.rideRegistrationFragmentCar = rideRegistrationFragmentCar;
    this.rideRegistrationFragmentDeviation = rideRegistrationFragmentDeviation;
    this.rideRegistrationFragmentDeviationReason = rideRegistrationFragmentDeviationReason;
    this.rideRegistrationFragmentEndDistance = rideRegistrationFragmentEndDistance;
    this.rideRegistrationFragmentEndLocation = rideRegistrationFragmentEndLocation;
    this.rideRegistrationFragmentEndOdo = rideRegistrationFragmentEndOdo;
    this.rideRegistrationFragmentEndTime = rideRegistrationFragmentEndTime;
    this.rideRegistrationFragmentPurpose = rideRegistrationFragmentPurpose;
    this.rideRegistrationFragmentRideType = rideRegistrationFragmentRideType;
    this.rideRegistrationFragmentSaveButton = rideRegistrationFragmentSaveButton;
    this.rideRegistrationFragmentStartLocation = rideRegistrationFragmentStartLocation;
    this.rideRegistrationFragmentStartOdo = rideRegistrationFragmentStartOdo;
    this.rideRegistrationFragmentStartTime = rideRegistrationFragmentStartTime;
  }

  public abstract void setViewModel(@Nullable RideRegistrationViewModel.ItemViewModel viewModel);

  @Nullable
  public RideRegistrationViewModel.ItemViewModel getViewModel() {
    // Returns the field as it stands, so this is null if no model has been stored.
    return mViewModel;
  }

  @NonNull
  public static RideRegistrationFragmentEditRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static RideRegistrationFragmentEditRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout under root, honouring attachToRoot itself, and binds
    // the result; there is no separate addView step as in the view-binding classes.
    return ViewDataBinding.<RideRegistrationFragmentEditRideBinding>inflateInternal(inflater, R.layout.ride_registration_fragment_edit_ride, root, attachToRoot, component);
  }

  @NonNull
  public static RideRegistrationFragmentEditRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static RideRegistrationFragmentEditRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root comes back detached with no layout params derived from
    // a parent.
    return ViewDataBinding.<RideRegistrationFragmentEditRideBinding>inflateInternal(inflater, R.layout.ride_registration_fragment_edit_ride, null, false, component);
  }

  public static RideRegistrationFragmentEditRideBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it adds the default component and delegates.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RideRegistrationFragmentEditRideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind with this layout id and casts the returned
    // ViewDataBinding to this type.
    return (RideRegistrationFragmentEditRideBinding)bind(component, view, R.layout.ride_registration_fragment_edit_ride);
  }
}
