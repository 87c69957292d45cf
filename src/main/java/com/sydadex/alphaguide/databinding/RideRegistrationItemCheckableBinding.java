/*
 * Gives typed access to the ride_registration_item_checkable layout: an export check box and four
 * text views for car, location, time and type. It also holds the bindable ItemViewModel shown in
 * that row. setViewModel is abstract, so the subclass decides how a new model reaches the views,
 * and getViewModel returns only the stored field. All of the inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the checkable layout. The
 * non-deprecated overloads pass DataBindingUtil.getDefaultComponent() as the component.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel;

public abstract class RideRegistrationItemCheckableBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox rideRegistrationListExportCheckbox;

  @NonNull
  public final TextView rrItemCar;

  @NonNull
  public final TextView rrItemLocation;

  @NonNull
  public final TextView rrItemTime;

  @NonNull
  public final TextView rrItemType;

  @Bindable
  protected RideRegistrationViewModel.ItemViewModel mViewModel;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable slots; the five
   * views are stored as they are given.
   */
  public RideRegistrationItemCheckableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox rideRegistrationListExportCheckbox, TextView rrItemCar,
      TextView rrItemLocation, TextView rrItemTime, TextView rrItemType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rideRegistrationListExportCheckbox = rideRegistrationListExportCheckbox;
    this.rrItemCar = rrItemCar;
    this.rrItemLocation = rrItemLocation;
    this.rrItemTime = rrItemTime;
    this.rrItemType = rrItemType;
  }

  /**
   * Accepts null, in which case the row has no model to show.
   */
  public abstract void setViewModel(@Nullable RideRegistrationViewModel.ItemViewModel viewModel);

  @Nullable
  public RideRegistrationViewModel.ItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RideRegistrationItemCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideRegistrationItemCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument deprecated form, both with the
    // checkable layout.
    return ViewDataBinding.<RideRegistrationItemCheckableBinding>inflateInternal(inflater, R.layout.ride_registration_item_checkable, root, attachToRoot, component);
  }

  @NonNull
  public static RideRegistrationItemCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RideRegistrationItemCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RideRegistrationItemCheckableBinding>inflateInternal(inflater, R.layout.ride_registration_item_checkable, null, false, component);
  }

  public static RideRegistrationItemCheckableBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RideRegistrationItemCheckableBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from ride_registration_item_checkable.
    return (RideRegistrationItemCheckableBinding)bind(component, view, R.layout.ride_registration_item_checkable);
  }
}
