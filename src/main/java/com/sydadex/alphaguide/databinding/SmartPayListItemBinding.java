/*
 * Gives typed access to a list row: a title, a subtitle, a trailing image and the ConstraintLayout
 * that holds them. The rows are built by the data binding library from
 * R.layout.smart_pay_list_item. The static inflate and bind overloads pass that layout id to
 * ViewDataBinding. The ones without a component fill in the default component and forward to the
 * deprecated variants. The fuel card fragment binding uses bind to wrap its included hotline row.
 */
package com.sydadex.alphaguide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sydadex.alphaguide.R;

public abstract class SmartPayListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView listImageEnd;

  @NonNull
  public final TextView listItemSubTitle;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final ConstraintLayout listLayout;

  /**
   * Passes the component, root and local field count to the superclass, then keeps the four view
   * references.
   */
  public SmartPayListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView listImageEnd, TextView listItemSubTitle, TextView listItemTitle,
      ConstraintLayout listLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listImageEnd = listImageEnd;
    this.listItemSubTitle = listItemSubTitle;
    this.listItemTitle = listItemTitle;
    this.listLayout = listLayout;
  }

  @NonNull
  public static SmartPayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmartPayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed straight to the inflater, which does the attaching itself instead of
    // calling addView separately.
    return ViewDataBinding.<SmartPayListItemBinding>inflateInternal(inflater, R.layout.smart_pay_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SmartPayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmartPayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the row comes back detached, and its layout
    // attributes yield no layout params until it is added to a parent.
    return ViewDataBinding.<SmartPayListItemBinding>inflateInternal(inflater, R.layout.smart_pay_list_item, null, false, component);
  }

  public static SmartPayListItemBinding bind(@NonNull View view) {
    // Wraps a row that is already inflated, as SmartPayFuelCardFragmentBinding does for its
    // hotline item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartPayListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the library builds for view. The result is cast to this
    // type.
    return (SmartPayListItemBinding)bind(component, view, R.layout.smart_pay_list_item);
  }
}
