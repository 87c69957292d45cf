/*
 * Gives typed access to the one ComposeView with an id in fragment_scan_qr; this binding has no
 * bindable variables. Overloads without a component forward to deprecated ones, passing
 * DataBindingUtil.getDefaultComponent(). Those hand the layout id to ViewDataBinding and cast its
 * result to this type.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;

public abstract class FragmentScanQrBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Final and set once in the constructor, so it refers to the view in the tree this binding was
   * made for.
   */
  @NonNull
  public final ComposeView contractScannerView;

  public FragmentScanQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView contractScannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractScannerView = contractScannerView;
  }

  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the returned root.
    return (FragmentScanQrBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan_qr, null, false, component);
  }

  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the new tree is added to
    // it.
    return (FragmentScanQrBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scan_qr, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanQrBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScanQrBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for fragment_scan_qr, so
    // view must be that layout's root.
    return (FragmentScanQrBinding)ViewDataBinding.bind(component, view, R.layout.fragment_scan_qr);
  }
}
