/*
 * Gives typed access to an image and its caption text through the data binding library. The class
 * is abstract. Every static inflate and bind overload ends in a ViewDataBinding call with
 * R.layout.smart_pay_image_list_item, and the library builds the concrete binding from that layout
 * id. The overloads without a component argument supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones that take it explicitly.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;

public abstract class SmartPayImageListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView smartPayListImage;

  @NonNull
  public final TextView smartPayListImageText;

  /**
   * The fields are assigned after the superclass has recorded the binding component, the root view
   * and the local field count.
   */
  public SmartPayImageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView smartPayListImage, TextView smartPayListImageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartPayListImage = smartPayListImage;
    this.smartPayListImageText = smartPayListImageText;
  }

  @NonNull
  public static SmartPayImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmartPayImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaching is left to the inflater through attachToRoot. With a null root, nothing is
    // attached and the item comes back detached.
    return ViewDataBinding.<SmartPayImageListItemBinding>inflateInternal(inflater, R.layout.smart_pay_image_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SmartPayImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmartPayImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmartPayImageListItemBinding>inflateInternal(inflater, R.layout.smart_pay_image_list_item, null, false, component);
  }

  public static SmartPayImageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartPayImageListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view. The result is then cast to
    // this type.
    return (SmartPayImageListItemBinding)bind(component, view, R.layout.smart_pay_image_list_item);
  }
}
