/*
 * Declares the typed data-binding class for the damage_report_your_information_fragment layout,
 * holding the consent checkbox, the next button and a bindable ConsentModel. Every inflate and
 * bind overload routes to ViewDataBinding with this layout id, falling back to the default binding
 * component when none is given. The concrete subclass chosen by the framework implements
 * setConsent and keeps the views in step with the model.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.gdpr.ConsentModel;

public abstract class DamageReportYourInformationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox damageReportConsent;

  @NonNull
  public final Button yourInformationFragmentButtonNext;

  /**
   * The model the layout reads from; only setConsent writes it, and getConsent returns it as is,
   * possibly null.
   */
  @Bindable
  protected ConsentModel mConsent;

  public DamageReportYourInformationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox damageReportConsent,
      Button yourInformationFragmentButtonNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.damageReportConsent = damageReportConsent;
    this.yourInformationFragmentButtonNext = yourInformationFragmentButtonNext;
  }

  /**
   * Implementations store the model, mark the binding dirty and schedule a rebind.
   */
  public abstract void setConsent(@Nullable ConsentModel consent);

  @Nullable
  public ConsentModel getConsent() {
    return mConsent;
  }

  @NonNull
  public static DamageReportYourInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses whatever component was set as the app-wide default for data binding, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DamageReportYourInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DamageReportYourInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The framework inflates the layout and instantiates the matching binding subclass; the cast
    // type must agree with the layout's binding.
    return ViewDataBinding.<DamageReportYourInformationFragmentBinding>inflateInternal(inflater, R.layout.damage_report_your_information_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DamageReportYourInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DamageReportYourInformationFragmentBinding>inflateInternal(inflater, R.layout.damage_report_your_information_fragment, null, false, component);
  }

  public static DamageReportYourInformationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DamageReportYourInformationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The framework's bind looks up the binding class for the layout id; if the view is not this
    // layout, the result does not match this type.
    return (DamageReportYourInformationFragmentBinding)bind(component, view, R.layout.damage_report_your_information_fragment);
  }
}
