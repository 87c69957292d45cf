/*
 * Gives typed access to the start-ride form's views (car spinner, ride-type spinner, start
 * location, start odometer, start time and the start button) and holds the
 * RideRegistrationViewModel.ItemViewModel bound to them. All of the static inflate and bind
 * overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * ride_registration_fragment_start_ride layout. The non-deprecated ones pass
 * DataBindingUtil.getDefaultComponent() as the component. setViewModel is abstract: the subclass
 * stores the model in mViewModel and schedules a rebind, and getViewModel only returns that field.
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

public abstract class RideRegistrationFragmentStartRideBinding extends ViewDataBinding {
  @NonNull
  public final CarSpinner rideRegistrationFragmentCar;

  @NonNull
  public final CustomTextSpinner rideRegistrationFragmentRideType;

  @NonNull
  public final CustomTextField rideRegistrationFragmentStartLocation;

  @NonNull
  public final CustomTextField rideRegistrationFragmentStartOdo;

  @NonNull
  public final Button rideRegistrationFragmentStartRideButton;

  @NonNull
  public final CustomTextField rideRegistrationFragmentStartTime;

  @Bindable
  protected RideRegistrationViewModel.ItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. The subclass passes
   * 6, one for the model and one for each of its five observable values.
   */
  public RideRegistrationFragmentStartRideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CarSpinner rideRegistrationFragmentCar,
      CustomTextSpinner rideRegistrationFragmentRideType,
      CustomTextField rideRegistrationFragmentStartLocation,
      CustomTextField rideRegistrationFragmentStartOdo,
      Button rideRegistrationFragmentStartRideButton,
      CustomTextField rideRegistrationFragmentStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rideRegistrationFragmentCar = rideRegistrationFragmentCar;
    this.rideRegistrationFragmentRideType = rideRegistrationFragmentRideType;
    this.rideRegistrationFragmentStartLocation = rideRegistrationFragmentStartLocation;
    this.rideRegistrationFragmentStartOdo = rideRegistrationFragmentStartOdo;
    this.rideRegistrationFragmentStartRideButton = rideRegistrationFragmentStartRideButton;
    this.rideRegistrationFragmentStartTime = rideRegistrationFragmentStartTime;
  }

  public abstract void setViewModel(@Nullable RideRegistrationViewModel.ItemViewModel viewModel);

  @Nullable
  public RideRegistrationViewModel.ItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RideRegistrationFragmentStartRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideRegistrationFragmentStartRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, so the layout resource is named in exactly two places in
    // this class.
    return ViewDataBinding.<RideRegistrationFragmentStartRideBinding>inflateInternal(inflater, R.layout.ride_registration_fragment_start_ride, root, attachToRoot, component);
  }

  @NonNull
  public static RideRegistrationFragmentStartRideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideRegistrationFragmentStartRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RideRegistrationFragmentStartRideBinding>inflateInternal(inflater, R.layout.ride_registration_fragment_start_ride, null, false, component);
  }

  public static RideRegistrationFragmentStartRideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideRegistrationFragmentStartRideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from ride_registration_fragment_start_ride.
    return (RideRegistrationFragmentStartRideBinding)bind(component, view, R.layout.ride_registration_fragment_start_ride);
  }
}
