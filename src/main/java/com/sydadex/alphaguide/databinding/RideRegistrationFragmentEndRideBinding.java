/*
 * Declares the binding for the end-ride layout: it holds typed references to its eleven views plus
 * a bindable ride view model, and offers static factories that inflate that layout or bind an
 * already inflated view. The concrete class receives the views through the constructor and
 * supplies setViewModel; callers get instances only through inflate or bind.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.LoadingSpinner;
import com.sydadex.alphaguide.common.view.CustomTextField;
import com.sydadex.alphaguide.common.view.CustomTextSpinner;
import com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel;

public abstract class RideRegistrationFragmentEndRideBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rideRegistrationEndRideParentLinearLayout;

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
  public final LoadingSpinner rideRegistrationFragmentLoadingSpinner;

  @NonNull
  public final ScrollView rideRegistrationFragmentMain;

  @NonNull
  public final CustomTextField rideRegistrationFragmentPurpose;

  @NonNull
  public final Button rideRegistrationFragmentRegisterButton;

  /**
   * Null until setViewModel is called; marked bindable so that a change to it can be announced to
   * observers of this binding.
   */
  @Bindable
  protected RideRegistrationViewModel.ItemViewModel mViewModel;

  /**
   * _localFieldCount is passed to the superclass as the number of observed slots; the view
   * arguments are stored as they are, in parameter order.
   */
  public RideRegistrationFragmentEndRideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rideRegistrationEndRideParentLinearLayout,
      CustomTextSpinner rideRegistrationFragmentDeviation,
      CustomTextField rideRegistrationFragmentDeviationReason,
      CustomTextField rideRegistrationFragmentEndDistance,
      CustomTextField rideRegistrationFragmentEndLocation,
      CustomTextField rideRegistrationFragmentEndOdo, CustomTextField rideRegistrationFragmentEndTime,
      LoadingSpinner rideRegistrationFragmentLoadingSpinner, ScrollView rideRegistrationFragmentMain,
      CustomTextField rideRegistrationFragmentPurpose,
      Button rideRegistrationFragmentRegisterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rideRegistrationEndRideParentLinearLayout = rideRegistrationEndRideParentLinearLayout;
    this.rideRegistrationFragmentDeviation = rideRegistrationFragmentDeviation;
    this.rideRegistrationFragmentDeviationReason = rideRegistrationFragmentDeviationReason;
    this.rideRegistrationFragmentEndDistance = rideRegistrationFragmentEndDistance;
    this.rideRegistrationFragmentEndLocation = rideRegistrationFragmentEndLocation;
    this.rideRegistrationFragmentEndOdo = rideRegistrationFragmentEndOdo;
    this.rideRegistrationFragmentEndTime = rideRegistrationFragmentEndTime;
    this.rideRegistrationFragmentLoadingSpinner = rideRegistrationFragmentLoadingSpinner;
    this.rideRegistrationFragmentMain = rideRegistrationFragmentMain;
    this.rideRegistrationFragmentPurpose = rideRegistrationFragmentPurpose;
    this.rideRegistrationFragmentRegisterButton = rideRegistrationFragmentRegisterButton;
  }

  public abstract void setViewModel(@Nullable RideRegistrationViewModel.ItemViewModel viewModel);

  @Nullable
  public RideRegistrationViewModel.ItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RideRegistrationFragmentEndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideRegistrationFragmentEndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the fixed end-ride layout and returns it typed as this binding.
    return ViewDataBinding.<RideRegistrationFragmentEndRideBinding>inflateInternal(inflater, R.layout.ride_registration_fragment_end_ride, root, attachToRoot, component);
  }

  @NonNull
  public static RideRegistrationFragmentEndRideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideRegistrationFragmentEndRideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RideRegistrationFragmentEndRideBinding>inflateInternal(inflater, R.layout.ride_registration_fragment_end_ride, null, false, component);
  }

  /**
   * Wraps a view that already holds the end-ride layout rather than inflating a new one.
   */
  public static RideRegistrationFragmentEndRideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideRegistrationFragmentEndRideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the end-ride layout; a view from another layout
    // yields a binding of a different type.
    return (RideRegistrationFragmentEndRideBinding)bind(component, view, R.layout.ride_registration_fragment_end_ride);
  }
}
