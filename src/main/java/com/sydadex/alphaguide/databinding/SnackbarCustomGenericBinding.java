/*
 * Declares the data-binding type for the generic custom snackbar layout, which holds a single
 * ComposeView. Every static inflate and bind overload resolves to ViewDataBinding's
 * inflateInternal or bind with this layout id. Overloads without a component argument supply
 * DataBindingUtil's default component, and the overloads that take a component are deprecated.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;

public abstract class SnackbarCustomGenericBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView snackbarCustomGenericContent;

  /**
   * _localFieldCount is passed through to ViewDataBinding; the Impl subclass passes 0.
   */
  public SnackbarCustomGenericBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView snackbarCustomGenericContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snackbarCustomGenericContent = snackbarCustomGenericContent;
  }

  @NonNull
  public static SnackbarCustomGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged, adding only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarCustomGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SnackbarCustomGenericBinding>inflateInternal(inflater, R.layout.snackbar_custom_generic, root, attachToRoot, component);
  }

  @NonNull
  public static SnackbarCustomGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackbarCustomGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<SnackbarCustomGenericBinding>inflateInternal(inflater, R.layout.snackbar_custom_generic, null, false, component);
  }

  public static SnackbarCustomGenericBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SnackbarCustomGenericBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns a ViewDataBinding for this layout id; the cast narrows it to this
    // type.
    return (SnackbarCustomGenericBinding)bind(component, view, R.layout.snackbar_custom_generic);
  }
}
