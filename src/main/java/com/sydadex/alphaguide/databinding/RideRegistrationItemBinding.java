/*
 * Gives typed access to the four text views of the ride_registration_item layout: car, location,
 * time and type. This class declares no view model variable. All of the inflate and bind overloads
 * end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout. The
 * non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;

public abstract class RideRegistrationItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView rrItemCar;

  @NonNull
  public final TextView rrItemLocation;

  @NonNull
  public final TextView rrItemTime;

  @NonNull
  public final TextView rrItemType;

  /**
   * _localFieldCount is the number of observable slots a subclass watches; the view arguments are
   * stored as they are given.
   */
  public RideRegistrationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView rrItemCar, TextView rrItemLocation, TextView rrItemTime, TextView rrItemType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rrItemCar = rrItemCar;
    this.rrItemLocation = rrItemLocation;
    this.rrItemTime = rrItemTime;
    this.rrItemType = rrItemType;
  }

  @NonNull
  public static RideRegistrationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideRegistrationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The two-, three- and four-argument inflate overloads all reach inflateInternal with the same
    // layout resource.
    return ViewDataBinding.<RideRegistrationItemBinding>inflateInternal(inflater, R.layout.ride_registration_item, root, attachToRoot, component);
  }

  @NonNull
  public static RideRegistrationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideRegistrationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RideRegistrationItemBinding>inflateInternal(inflater, R.layout.ride_registration_item, null, false, component);
  }

  public static RideRegistrationItemBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideRegistrationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from ride_registration_item.
    return (RideRegistrationItemBinding)bind(component, view, R.layout.ride_registration_item);
  }
}
