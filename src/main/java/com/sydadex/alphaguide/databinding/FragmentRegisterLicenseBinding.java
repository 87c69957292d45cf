/*
 * Holds typed references to the four views with ids in fragment_register_license, plus a nullable
 * RegisterLicenseViewModel. The inflate and bind overloads without a component forward to their
 * deprecated siblings, passing DataBindingUtil.getDefaultComponent(). Those siblings pass the
 * layout id to ViewDataBinding, and its result is cast to this type. Subclasses implement
 * setViewModel and the binding work.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.licensecheck.RegisterLicenseViewModel;
import com.sydadex.alphaguide.redesign.customview.AlphabetItem;
import com.sydadex.alphaguide.redesign.customview.PreTextHeader;

public abstract class FragmentRegisterLicenseBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final PreTextHeader contractsHeader;
  @NonNull
  public final ComposeView registerLicenseComposeViewTopBar;
  @NonNull
  public final AlphabetItem registerUsingPin;
  @NonNull
  public final AlphabetItem registerUsingQrCode;
  /**
   * Null until setViewModel stores a value; getViewModel reads it directly.
   */
  @Bindable
  protected RegisterLicenseViewModel mViewModel;

  /**
   * Assigns each view to the field of the same name, so arguments must come from this root in the
   * declared order.
   */
  public FragmentRegisterLicenseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PreTextHeader contractsHeader,
      ComposeView registerLicenseComposeViewTopBar, AlphabetItem registerUsingPin,
      AlphabetItem registerUsingQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractsHeader = contractsHeader;
    this.registerLicenseComposeViewTopBar = registerLicenseComposeViewTopBar;
    this.registerUsingPin = registerUsingPin;
    this.registerUsingQrCode = registerUsingQrCode;
  }

  /**
   * Abstract, so the subclass for this layout decides how the view model is stored and bound.
   */
  public abstract void setViewModel(@Nullable RegisterLicenseViewModel viewModel);

  @Nullable
  public RegisterLicenseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRegisterLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not attached to anything.
    return (FragmentRegisterLicenseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_register_license, null, false, component);
  }

  @NonNull
  public static FragmentRegisterLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the new tree is added to
    // it.
    return (FragmentRegisterLicenseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_register_license, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterLicenseBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRegisterLicenseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tree inflated from fragment_register_license, because this layout
    // id is what the library matches against.
    return (FragmentRegisterLicenseBinding)ViewDataBinding.bind(component, view, R.layout.fragment_register_license);
  }
}
