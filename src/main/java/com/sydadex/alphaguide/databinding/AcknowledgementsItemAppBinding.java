/*
 * Declares the abstract data-binding type for the acknowledgements item layout, holding TextViews
 * for title, license and content. Every inflate and bind overload passes
 * R.layout.acknowledgements_item_app to ViewDataBinding's inflateInternal or bind, which supplies
 * the concrete instance. Overloads without a component argument fill it in from DataBindingUtil's
 * default component and delegate to the deprecated overloads, which take it explicitly.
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

public abstract class AcknowledgementsItemAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView acknowledgementsItemTextviewContent;

  @NonNull
  public final TextView acknowledgementsItemTextviewLicense;

  @NonNull
  public final TextView acknowledgementsItemTextviewTitle;

  public AcknowledgementsItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acknowledgementsItemTextviewContent, TextView acknowledgementsItemTextviewLicense,
      TextView acknowledgementsItemTextviewTitle) {
    // The component, root and local field count go to ViewDataBinding unchanged; only the three
    // view references are kept here.
    super(_bindingComponent, _root, _localFieldCount);
    this.acknowledgementsItemTextviewContent = acknowledgementsItemTextviewContent;
    this.acknowledgementsItemTextviewLicense = acknowledgementsItemTextviewLicense;
    this.acknowledgementsItemTextviewTitle = acknowledgementsItemTextviewTitle;
  }

  @NonNull
  public static AcknowledgementsItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless the app has set one, and it is passed on
    // as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcknowledgementsItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes inflateInternal's return type, so no cast is needed here,
    // unlike in bind.
    return ViewDataBinding.<AcknowledgementsItemAppBinding>inflateInternal(inflater, R.layout.acknowledgements_item_app, root, attachToRoot, component);
  }

  @NonNull
  public static AcknowledgementsItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AcknowledgementsItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root gets no layout params from a container.
    return ViewDataBinding.<AcknowledgementsItemAppBinding>inflateInternal(inflater, R.layout.acknowledgements_item_app, null, false, component);
  }

  public static AcknowledgementsItemAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AcknowledgementsItemAppBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns the general binding type for the given layout id, so
    // the result is cast to this type.
    return (AcknowledgementsItemAppBinding)bind(component, view, R.layout.acknowledgements_item_app);
  }
}
